/*
 * Declares the binding for checkout_tip_total_amount_row and exposes its LinearLayout,
 * tipTotalAmountContainer. Each inflate overload reaches ViewDataBinding.inflateInternal with this
 * layout id, and each bind overload reaches ViewDataBinding.bind. Where no component is given,
 * DataBindingUtil.getDefaultComponent() is used. The protected constructor is called by a concrete
 * subclass that has located the container.
 */
package com.renretix.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.checkout.R;

/**
 * Binding for checkout_tip_total_amount_row.
 */
public abstract class CheckoutTipTotalAmountRowBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout tipTotalAmountContainer;

  /**
   * Stores the container once; the field is final and marked non-null, so callers can read it
   * right after inflation.
   */
  protected CheckoutTipTotalAmountRowBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout tipTotalAmountContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipTotalAmountContainer = tipTotalAmountContainer;
  }

  @NonNull
  public static CheckoutTipTotalAmountRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutTipTotalAmountRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CheckoutTipTotalAmountRowBinding>inflateInternal(inflater, R.layout.checkout_tip_total_amount_row, root, attachToRoot, component);
  }

  @NonNull
  public static CheckoutTipTotalAmountRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CheckoutTipTotalAmountRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view gets no parent layout parameters and is not attached.
    return ViewDataBinding.<CheckoutTipTotalAmountRowBinding>inflateInternal(inflater, R.layout.checkout_tip_total_amount_row, null, false, component);
  }

  public static CheckoutTipTotalAmountRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CheckoutTipTotalAmountRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is looked up by the layout id, so view must have been inflated from
    // checkout_tip_total_amount_row.
    return (CheckoutTipTotalAmountRowBinding)bind(component, view, R.layout.checkout_tip_total_amount_row);
  }
}
