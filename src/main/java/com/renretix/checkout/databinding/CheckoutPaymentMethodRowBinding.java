/*
 * Declares the binding for the checkout_payment_method_row layout and holds its
 * CheckoutPaymentMethodWidget. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout id, and each bind overload ends in ViewDataBinding.bind. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). A concrete subclass builds the
 * instance and supplies the widget through the protected constructor.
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
import com.renretix.checkout.view.customviews.CheckoutPaymentMethodWidget;

/**
 * Binding for checkout_payment_method_row.
 */
public abstract class CheckoutPaymentMethodRowBinding extends ViewDataBinding {
  @NonNull
  public final CheckoutPaymentMethodWidget checkoutPaymentMethodWidget;

  /**
   * _localFieldCount goes unchanged to ViewDataBinding as the number of observable local fields it
   * tracks; CheckoutPaymentMethodRowBindingImpl passes 0.
   */
  protected CheckoutPaymentMethodRowBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckoutPaymentMethodWidget checkoutPaymentMethodWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkoutPaymentMethodWidget = checkoutPaymentMethodWidget;
  }

  @NonNull
  public static CheckoutPaymentMethodRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root and attachToRoot are forwarded unchanged; a null root with attachToRoot false yields a
    // detached view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutPaymentMethodRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckoutPaymentMethodRowBinding>inflateInternal(inflater, R.layout.checkout_payment_method_row, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutPaymentMethodRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutPaymentMethodRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attachment, so the returned root is in no hierarchy until the caller
    // adds it.
    return ViewDataBinding.<CheckoutPaymentMethodRowBinding>inflateInternal(inflater, R.layout.checkout_payment_method_row, null, false, component);
  }

  public static CheckoutPaymentMethodRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutPaymentMethodRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from this layout, since the lookup is keyed
    // by R.layout.checkout_payment_method_row.
    return (CheckoutPaymentMethodRowBinding)bind(component, view, R.layout.checkout_payment_method_row);
  }
}
