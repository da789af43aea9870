/*
 * Binds the checkout_dialog_something_went_wrong layout, which exposes no named views, so the
 * binding only carries the root. Static inflate methods create the layout and bind methods wrap an
 * existing view. The overloads without a component fetch DataBindingUtil's default component and
 * forward to the deprecated overloads, which pass the layout resource to ViewDataBinding.
 */
package com.renretix.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.checkout.R;

/**
 * Binding for checkout_dialog_something_went_wrong.
 */
public abstract class CheckoutDialogSomethingWentWrongBinding extends ViewDataBinding {
  /**
   * No view references are taken; the base keeps the root, which callers reach through the base's
   * root accessor.
   */
  protected CheckoutDialogSomethingWentWrongBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CheckoutDialogSomethingWentWrongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null. With a non-null root and attachToRoot true, the dialog content is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutDialogSomethingWentWrongBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The base inflates checkout_dialog_something_went_wrong and returns the concrete binding for
    // it.
    return ViewDataBinding.<CheckoutDialogSomethingWentWrongBinding>inflateInternal(inflater, R.layout.checkout_dialog_something_went_wrong, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutDialogSomethingWentWrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutDialogSomethingWentWrongBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the returned root is detached and has no parent layout
    // parameters.
    return ViewDataBinding.<CheckoutDialogSomethingWentWrongBinding>inflateInternal(inflater, R.layout.checkout_dialog_something_went_wrong, null, false, component);
  }

  public static CheckoutDialogSomethingWentWrongBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutDialogSomethingWentWrongBinding bind(@NonNull View view, @Nullable Object component) {
    // The base finds the binding for this layout on the given view, and the cast narrows it.
    return (CheckoutDialogSomethingWentWrongBinding)bind(component, view, R.layout.checkout_dialog_something_went_wrong);
  }
}
