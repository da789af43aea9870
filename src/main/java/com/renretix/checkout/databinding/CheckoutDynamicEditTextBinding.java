/*
 * Gives typed access to the two widgets of the checkout_dynamic_edit_text layout: a Material
 * TextInputEditText and a TextInputLayout. It also provides the static factories that produce a
 * binding for that layout. Inflating creates views and binding together; bind attaches a binding
 * to a tree that already exists. Each path hands R.layout.checkout_dynamic_edit_text to
 * ViewDataBinding, which selects the concrete class. Overloads without a component use
 * DataBindingUtil's default, and the deprecated ones accept an explicit component.
 */
package com.renretix.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renretix.checkout.R;

/**
 * Binding for checkout_dynamic_edit_text.
 */
public abstract class CheckoutDynamicEditTextBinding extends ViewDataBinding {
  /**
   * The editable text field, found by R.id.billingEditText and fixed at construction.
   */
  @NonNull
  public final TextInputEditText billingEditText;

  /**
   * The TextInputLayout found by R.id.billingTextInput. Hint and error state live on this widget,
   * not on the edit text.
   */
  @NonNull
  public final TextInputLayout billingTextInput;

  /**
   * Both widgets arrive already resolved from the subclass, in the order edit text, then input
   * layout.
   */
  protected CheckoutDynamicEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextInputEditText billingEditText, TextInputLayout billingTextInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billingEditText = billingEditText;
    this.billingTextInput = billingTextInput;
  }

  @NonNull
  public static CheckoutDynamicEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, then falls through to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutDynamicEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters. With true, the inflated tree
    // becomes a child of root.
    return ViewDataBinding.<CheckoutDynamicEditTextBinding>inflateInternal(inflater, R.layout.checkout_dynamic_edit_text, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutDynamicEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutDynamicEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The new tree has no parent and no parent-derived layout parameters. The caller must add it
    // to a container.
    return ViewDataBinding.<CheckoutDynamicEditTextBinding>inflateInternal(inflater, R.layout.checkout_dynamic_edit_text, null, false, component);
  }

  public static CheckoutDynamicEditTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutDynamicEditTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The passed view must be the root of a checkout_dynamic_edit_text tree for the cast to match
    // the binding that is chosen.
    return (CheckoutDynamicEditTextBinding)bind(component, view, R.layout.checkout_dynamic_edit_text);
  }
}
