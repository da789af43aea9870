/*
 * Declares the subscribed alliance screen's view fields, the nullable viewModel variable, and
 * static factories that inflate or bind R.layout.subscribed_alliance_activity. The short inflate
 * and bind overloads supply DataBindingUtil's default component and forward to the
 * component-taking ones, which hand the layout id to ViewDataBinding to build the concrete
 * subclass. The view model is written only through the abstract setViewModel and read back with
 * getViewModel.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.R;
import com.renretix.baseui.components.views.CustomPrimaryToolbar;
import com.renretix.loyalties.viewmodels.SubscribedAllianceViewModel;

/**
 * Binding for R.layout.subscribed_alliance_activity: one final field for each view of the layout that has an id, and the viewModel variable.
 */
public abstract class SubscribedAllianceActivityBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView imageViewHeader;

  /**
   * Typed as plain View, like the two text fields below, so a caller must cast before using any
   * widget-specific method.
   */
  @NonNull
  public final View menuInformation;

  @NonNull
  public final View textViewAllianceInfo;

  @NonNull
  public final View textViewAllianceName;

  @NonNull
  public final CustomPrimaryToolbar toolbar;

  /**
   * Null until setViewModel is called; the subclass decides what, if anything, a new value
   * triggers.
   */
  @Bindable
  protected SubscribedAllianceViewModel mViewModel;

  /**
   * The subclass passes views already found by layout mapping; each final field is set once.
   */
  protected SubscribedAllianceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer,
      ImageView imageViewHeader,
      View menuInformation,
      View textViewAllianceInfo,
      View textViewAllianceName,
      CustomPrimaryToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.imageViewHeader = imageViewHeader;
    this.menuInformation = menuInformation;
    this.textViewAllianceInfo = textViewAllianceInfo;
    this.textViewAllianceName = textViewAllianceName;
    this.toolbar = toolbar;
  }

  /**
   * Also reached through setVariable with BR.viewModel.
   */
  public abstract void setViewModel(@Nullable SubscribedAllianceViewModel viewModel);

  @Nullable
  public SubscribedAllianceViewModel getViewModel() {
    // May return null when no view model has been set.
    return mViewModel;
  }

  @NonNull
  public static SubscribedAllianceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the global default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscribedAllianceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only when attachToRoot is true and root is not null.
    return ViewDataBinding.<SubscribedAllianceActivityBinding>inflateInternal(inflater, R.layout.subscribed_alliance_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SubscribedAllianceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned view has no parent, so the caller must attach it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscribedAllianceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attaching, the layout params the root view would take from a parent
    // are not applied.
    return ViewDataBinding.<SubscribedAllianceActivityBinding>inflateInternal(inflater, R.layout.subscribed_alliance_activity, null, false, component);
  }

  public static SubscribedAllianceActivityBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from subscribed_alliance_activity and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static SubscribedAllianceActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (SubscribedAllianceActivityBinding)bind(component, view, R.layout.subscribed_alliance_activity);
  }
}
