/*
 * Gives typed access to the four views of fragment_new_checkout_coupons: two coupon lists and
 * their titles. Each final field is found by its id, set once in the constructor and never null.
 * The inflate methods build the layout and bind wraps one already inflated, all through
 * ViewDataBinding with the default component unless one is given.
 */
package com.renretix.vouchers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renretix.vouchers.R;

/**
 * Binding for R.layout.fragment_new_checkout_coupons: one final field for each view of the layout that has an id.
 */
public abstract class FragmentNewCheckoutCouponsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerViewCoupon;

  @NonNull
  public final RecyclerView recyclerViewCouponUnavailable;

  @NonNull
  public final TextView textViewAvailableTitle;

  @NonNull
  public final TextView textViewUnavailableTitle;

  /**
   * The subclass passes the views in field order and 0 local fields, because nothing in this
   * layout is observed.
   */
  protected FragmentNewCheckoutCouponsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerViewCoupon,
      RecyclerView recyclerViewCouponUnavailable,
      TextView textViewAvailableTitle,
      TextView textViewUnavailableTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerViewCoupon = recyclerViewCoupon;
    this.recyclerViewCouponUnavailable = recyclerViewCouponUnavailable;
    this.textViewAvailableTitle = textViewAvailableTitle;
    this.textViewUnavailableTitle = textViewUnavailableTitle;
  }

  /**
   * Inflates with the default component. With attachToRoot true the layout is added to root;
   * otherwise root only supplies its layout params.
   */
  @NonNull
  public static FragmentNewCheckoutCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewCheckoutCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNewCheckoutCouponsBinding>inflateInternal(inflater, R.layout.fragment_new_checkout_coupons, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentNewCheckoutCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewCheckoutCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, nothing is attached and the root's layout attributes wait until the caller
    // adds the view.
    return ViewDataBinding.<FragmentNewCheckoutCouponsBinding>inflateInternal(inflater, R.layout.fragment_new_checkout_coupons, null, false, component);
  }

  /**
   * Wraps a view inflated elsewhere, such as by a fragment, using the default component.
   */
  public static FragmentNewCheckoutCouponsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from fragment_new_checkout_coupons and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static FragmentNewCheckoutCouponsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNewCheckoutCouponsBinding)bind(component, view, R.layout.fragment_new_checkout_coupons);
  }
}
