/*
 * Gives typed access to the single CheckoutInputView in the checkout_input_row layout, along with
 * the static inflate and bind factories. Both factory paths pass R.layout.checkout_input_row to
 * ViewDataBinding, which chooses the concrete binding and hands it the resolved view. The
 * component-free overloads take DataBindingUtil's default component, and the deprecated overloads
 * let the caller supply one.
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
 * Binding for checkout_input_row.
 */
public abstract class CheckoutInputRowBinding extends ViewDataBinding {
  /**
   * The custom input view found by R.id.input, fixed at construction. The type is written fully
   * qualified instead of imported.
   */
  @NonNull
  public final com.renretix.checkout.view.customviews.CheckoutInputView input;

  /**
   * The subclass resolves the input view and passes it in, so no lookup happens here.
   */
  protected CheckoutInputRowBinding(Object _bindingComponent, View _root, int _localFieldCount, com.renretix.checkout.view.customviews.CheckoutInputView input) {
    super(_bindingComponent, _root, _localFieldCount);
    this.input = input;
  }

  @NonNull
  public static CheckoutInputRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutInputRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the row is added to root. If it is false, root only provides layout
    // parameters.
    return ViewDataBinding.<CheckoutInputRowBinding>inflateInternal(inflater, R.layout.checkout_input_row, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutInputRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutInputRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent or attachment. The caller adds the returned root to a container.
    return ViewDataBinding.<CheckoutInputRowBinding>inflateInternal(inflater, R.layout.checkout_input_row, null, false, component);
  }

  public static CheckoutInputRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutInputRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in should be the root of a checkout_input_row tree, since this layout id
    // drives which binding is built.
    return (CheckoutInputRowBinding)bind(component, view, R.layout.checkout_input_row);
  }
}
