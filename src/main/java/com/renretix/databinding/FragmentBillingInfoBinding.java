/*
 * Exposes only the creation entry points for the billing info layout; callers reach its views
 * through the base class's getRoot. The overloads without a component use DataBindingUtil's
 * default component and forward to the overloads that take one, which pass this layout's id to
 * ViewDataBinding.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.R;

/**
 * Binding for R.layout.fragment_billing_info: the layout has no views with ids and no variables.
 */
public abstract class FragmentBillingInfoBinding extends ViewDataBinding {
  /**
   * _localFieldCount counts the observable fields the implementation tracks; the billing
   * implementation passes 0.
   */
  protected FragmentBillingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentBillingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component may be null, and the binding works without one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBillingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<FragmentBillingInfoBinding>inflateInternal(inflater, R.layout.fragment_billing_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBillingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBillingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent leaves the root view without parent layout params.
    return ViewDataBinding.<FragmentBillingInfoBinding>inflateInternal(inflater, R.layout.fragment_billing_info, null, false, component);
  }

  public static FragmentBillingInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBillingInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must carry this layout's root tag for the mapper to return this binding.
    return (FragmentBillingInfoBinding)bind(component, view, R.layout.fragment_billing_info);
  }
}
