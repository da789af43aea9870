/*
 * Gives typed access to the coupon checkout screen's views. Each final field is one view of
 * fragment_checkout_coupons found by its id, set once in the constructor and never null. The
 * static inflate methods build the layout and return its binding, and bind wraps a view already
 * inflated from it. All of them go through ViewDataBinding, using the default binding component
 * unless one is given. The concrete subclass finds the views and passes them to the constructor in
 * its parameter order.
 */
package com.renretix.vouchers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renretix.baseui.components.views.edittext.LabeledEditText;
import com.renretix.vouchers.R;

/**
 * Binding for R.layout.fragment_checkout_coupons: one final field for each view of the layout that has an id.
 */
public abstract class FragmentCheckoutCouponsBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonAddCoupon;

  @NonNull
  public final Button buttonApply;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final LabeledEditText editTextCouponCode;

  @NonNull
  public final RecyclerView recyclerViewCoupon;

  @NonNull
  public final RecyclerView recyclerViewCouponUnavailable;

  @NonNull
  public final TextView textViewSubHeader;

  @NonNull
  public final TextView textViewUnavailableDescription;

  @NonNull
  public final TextView textViewUnavailableTitle;

  @NonNull
  public final LinearLayout viewEmptyAvailableCoupons;

  /**
   * Views arrive in the same order as the fields. The subclass passes 0 local fields because this
   * layout observes no data, and the root and component go to ViewDataBinding.
   */
  protected FragmentCheckoutCouponsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonAddCoupon,
      Button buttonApply,
      Button buttonClose,
      LinearLayout containerView,
      LabeledEditText editTextCouponCode,
      RecyclerView recyclerViewCoupon,
      RecyclerView recyclerViewCouponUnavailable,
      TextView textViewSubHeader,
      TextView textViewUnavailableDescription,
      TextView textViewUnavailableTitle,
      LinearLayout viewEmptyAvailableCoupons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAddCoupon = buttonAddCoupon;
    this.buttonApply = buttonApply;
    this.buttonClose = buttonClose;
    this.containerView = containerView;
    this.editTextCouponCode = editTextCouponCode;
    this.recyclerViewCoupon = recyclerViewCoupon;
    this.recyclerViewCouponUnavailable = recyclerViewCouponUnavailable;
    this.textViewSubHeader = textViewSubHeader;
    this.textViewUnavailableDescription = textViewUnavailableDescription;
    this.textViewUnavailableTitle = textViewUnavailableTitle;
    this.viewEmptyAvailableCoupons = viewEmptyAvailableCoupons;
  }

  /**
   * Inflates with the app's default component. With attachToRoot true the new layout is added to
   * root; otherwise root only supplies the layout params.
   */
  @NonNull
  public static FragmentCheckoutCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckoutCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding the mapper creates for it,
    // cast to this type.
    return ViewDataBinding.<FragmentCheckoutCouponsBinding>inflateInternal(inflater, R.layout.fragment_checkout_coupons, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so nothing is attached and the root's layout attributes have no
   * parent to apply to until the caller adds the view.
   */
  @NonNull
  public static FragmentCheckoutCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCheckoutCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCheckoutCouponsBinding>inflateInternal(inflater, R.layout.fragment_checkout_coupons, null, false, component);
  }

  /**
   * Used for a view inflated elsewhere, such as by a fragment's own inflate call; it uses the
   * default component.
   */
  public static FragmentCheckoutCouponsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from fragment_checkout_coupons and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static FragmentCheckoutCouponsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCheckoutCouponsBinding)bind(component, view, R.layout.fragment_checkout_coupons);
  }
}
