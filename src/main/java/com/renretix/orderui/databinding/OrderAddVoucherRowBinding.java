/*
 * Gives typed access to the add-voucher row's two views and the static ways to get a binding for
 * that layout. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.order_add_voucher_row. Both bind overloads end in ViewDataBinding.bind on a view that
 * is already inflated. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The subclass constructor sets the final view fields once,
 * so they stay the same views for the binding's life.
 */
package com.renretix.orderui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.orderui.R;

/**
 * Binding for R.layout.order_add_voucher_row: one final field for each view of the layout that has an id.
 */
public abstract class OrderAddVoucherRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView buttonText;

  @NonNull
  public final LinearLayout llActionAddVoucher;

  /**
   * Only a subclass builds this, handing in views it has already looked up; _localFieldCount tells
   * the base class how many observable fields to watch.
   */
  protected OrderAddVoucherRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buttonText,
      LinearLayout llActionAddVoucher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonText = buttonText;
    this.llActionAddVoucher = llActionAddVoucher;
  }

  @NonNull
  public static OrderAddVoucherRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, and the caller adds the returned
    // root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderAddVoucherRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderAddVoucherRowBinding>inflateInternal(inflater, R.layout.order_add_voucher_row, root, attachToRoot, component);
  }

  @NonNull
  public static OrderAddVoucherRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderAddVoucherRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the row gets no parent layout parameters until it is added somewhere.
    return ViewDataBinding.<OrderAddVoucherRowBinding>inflateInternal(inflater, R.layout.order_add_voucher_row, null, false, component);
  }

  public static OrderAddVoucherRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from order_add_voucher_row and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static OrderAddVoucherRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderAddVoucherRowBinding)bind(component, view, R.layout.order_add_voucher_row);
  }
}
