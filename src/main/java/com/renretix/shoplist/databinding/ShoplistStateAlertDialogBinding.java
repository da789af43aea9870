/*
 * Static factories for the binding of the shoplist_state_alert_dialog layout. The short inflate
 * and bind overloads fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * ones. Those inflate R.layout.shoplist_state_alert_dialog through inflateInternal, or wrap an
 * existing view through the parent's bind, and cast the result to this type.
 */
package com.renretix.shoplist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.shoplist.R;

/**
 * Holds the views with an id in the shoplist_state_alert_dialog layout.
 */
public abstract class ShoplistStateAlertDialogBinding extends ViewDataBinding {
  /**
   * The count of observable fields this binding tracks; the implementation passes 0 because it
   * watches none.
   */
  protected ShoplistStateAlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ShoplistStateAlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShoplistStateAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShoplistStateAlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params and the view comes back unattached.
    return ViewDataBinding.<ShoplistStateAlertDialogBinding>inflateInternal(inflater, R.layout.shoplist_state_alert_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ShoplistStateAlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ShoplistStateAlertDialogBinding>inflateInternal(inflater, R.layout.shoplist_state_alert_dialog, null, false, component);
  }

  public static ShoplistStateAlertDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShoplistStateAlertDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ShoplistStateAlertDialogBinding)bind(component, view, R.layout.shoplist_state_alert_dialog);
  }
}
