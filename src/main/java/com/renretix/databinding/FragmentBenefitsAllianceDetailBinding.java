/*
 * Gives typed access to the benefits list and to the empty-alliance icon and text, together with
 * the SubscribedAllianceViewModel variable. No binding expression in the implementation touches
 * these views, so their content and visibility are set by the code holding the binding. The
 * inflate and bind overloads without a component fetch DataBindingUtil's default component and
 * forward to the overloads that take one. Those pass this layout's id to ViewDataBinding.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renretix.R;
import com.renretix.loyalties.viewmodels.SubscribedAllianceViewModel;

/**
 * Binding for R.layout.fragment_benefits_alliance_detail: one final field for each view of the layout that has an id, and the viewModel variable.
 */
public abstract class FragmentBenefitsAllianceDetailBinding extends ViewDataBinding {
  /**
   * No binding pass gives this list an adapter; the owner must set one before it can show rows.
   */
  @NonNull
  public final RecyclerView benefitsContent;

  /**
   * Its visibility is not bound, so switching between the list and the empty views is left to code
   * outside this binding.
   */
  @NonNull
  public final ImageView emptyAllianceIcon;

  @NonNull
  public final TextView emptyAllianceText;

  /**
   * Kept only for access through getViewModel; no pass reads it.
   */
  @Bindable
  protected SubscribedAllianceViewModel mViewModel;

  /**
   * The views arrive as slots 1 to 3 of the implementation's mapping.
   */
  protected FragmentBenefitsAllianceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView benefitsContent,
      ImageView emptyAllianceIcon,
      TextView emptyAllianceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.benefitsContent = benefitsContent;
    this.emptyAllianceIcon = emptyAllianceIcon;
    this.emptyAllianceText = emptyAllianceText;
  }

  public abstract void setViewModel(@Nullable SubscribedAllianceViewModel viewModel);

  @Nullable
  public SubscribedAllianceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBenefitsAllianceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null, and the binding works without one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBenefitsAllianceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<FragmentBenefitsAllianceDetailBinding>inflateInternal(inflater, R.layout.fragment_benefits_alliance_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBenefitsAllianceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBenefitsAllianceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent leaves the root view without parent layout params.
    return ViewDataBinding.<FragmentBenefitsAllianceDetailBinding>inflateInternal(inflater, R.layout.fragment_benefits_alliance_detail, null, false, component);
  }

  public static FragmentBenefitsAllianceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from fragment_benefits_alliance_detail and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static FragmentBenefitsAllianceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBenefitsAllianceDetailBinding)bind(component, view, R.layout.fragment_benefits_alliance_detail);
  }
}
