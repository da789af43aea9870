/*
 * Declares typed view handles and the view-model variable for one walkthrough page layout, plus
 * static inflate and bind helpers that all go through ViewDataBinding with
 * R.layout.fragment_walktrough_page. The generated subclass supplies the five views from its
 * mapped array and implements setViewModel, which writes the protected field that getViewModel
 * reads. Overloads without a component use DataBindingUtil's default one. Two of the views are
 * PeyaButton, which the subclass gives click listeners.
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

import com.renretix.R;
import com.renretix.access.walkthrough.WalkthroughViewModel;
import com.renretix.baseui.views.PeyaButton;

/**
 * Typed holder for R.layout.fragment_walktrough_page: one onboarding page, whose two buttons are
 * bound to the shared WalkthroughViewModel.
 */
public abstract class FragmentWalktroughPageBinding extends ViewDataBinding {
  @NonNull
  public final PeyaButton btnAction;

  @NonNull
  public final PeyaButton btnSkip;

  @NonNull
  public final ImageView ivIllustration;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected WalkthroughViewModel mViewModel;

  /**
   * The views arrive already located by the subclass, so these final fields are fixed for the life
   * of the binding.
   */
  protected FragmentWalktroughPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PeyaButton btnAction, PeyaButton btnSkip, ImageView ivIllustration, TextView tvMessage,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.btnSkip = btnSkip;
    this.ivIllustration = ivIllustration;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the subclass can flag its dirty bit and request a rebind in the same call that
   * stores the value.
   */
  public abstract void setViewModel(@Nullable WalkthroughViewModel viewModel);

  @Nullable
  public WalkthroughViewModel getViewModel() {
    // Returns null before setViewModel has been called or after it was given null.
    return mViewModel;
  }

  @NonNull
  public static FragmentWalktroughPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWalktroughPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns a general ViewDataBinding, hence the cast; the parent supplies
    // layout params and receives the view only when attachToRoot is true.
    return (FragmentWalktroughPageBinding)inflateInternal(inflater, R.layout.fragment_walktrough_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWalktroughPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWalktroughPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the page comes back detached, for the caller to add.
    return (FragmentWalktroughPageBinding)inflateInternal(inflater, R.layout.fragment_walktrough_page, null, false, component);
  }

  public static FragmentWalktroughPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWalktroughPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is found by layout id, so the view must have been inflated from this layout for
    // the cast to succeed.
    return (FragmentWalktroughPageBinding)bind(component, view, R.layout.fragment_walktrough_page);
  }
}
