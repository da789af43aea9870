/*
 * Gives typed access to the My Coupons screen's views. Each final field is one view of
 * fragment_my_coupons found by its id, set once in the constructor and never null. The field types
 * follow the layout: some buttons are PeyaButton, the list is an EmptyStateRecyclerView, and the
 * list container, retry screen and unavailable screen are plain View. The inflate methods build
 * the layout and bind wraps an inflated one, all through ViewDataBinding with the default
 * component unless one is given.
 */
package com.renretix.vouchers.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.baseui.views.PeyaButton;
import com.renretix.vouchers.R;
import com.renretix.vouchers.delivery.utils.EmptyStateRecyclerView;

/**
 * Binding for R.layout.fragment_my_coupons: one final field for each view of the layout that has an id.
 */
public abstract class FragmentMyCouponsBinding extends ViewDataBinding {
  @NonNull
  public final PeyaButton buttonAddCoupon;

  @NonNull
  public final PeyaButton buttonAddCouponEmpty;

  @NonNull
  public final Button buttonClose;

  @NonNull
  public final PeyaButton buttonStaticHelp;

  @NonNull
  public final LinearLayout containerButtons;

  @NonNull
  public final View containerCouponList;

  @NonNull
  public final EmptyStateRecyclerView recyclerViewCoupon;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final View retryScreen;

  @NonNull
  public final View unavailableScreen;

  /**
   * The subclass passes views in the field order and 0 local fields, because nothing in this
   * layout is observed.
   */
  protected FragmentMyCouponsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PeyaButton buttonAddCoupon,
      PeyaButton buttonAddCouponEmpty,
      Button buttonClose,
      PeyaButton buttonStaticHelp,
      LinearLayout containerButtons,
      View containerCouponList,
      EmptyStateRecyclerView recyclerViewCoupon,
      Button retryButton,
      View retryScreen,
      View unavailableScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonAddCoupon = buttonAddCoupon;
    this.buttonAddCouponEmpty = buttonAddCouponEmpty;
    this.buttonClose = buttonClose;
    this.buttonStaticHelp = buttonStaticHelp;
    this.containerButtons = containerButtons;
    this.containerCouponList = containerCouponList;
    this.recyclerViewCoupon = recyclerViewCoupon;
    this.retryButton = retryButton;
    this.retryScreen = retryScreen;
    this.unavailableScreen = unavailableScreen;
  }

  /**
   * Inflates with the default component. With attachToRoot true the layout is added to root;
   * otherwise root only supplies its layout params.
   */
  @NonNull
  public static FragmentMyCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding the mapper creates for it,
    // cast to this type.
    return ViewDataBinding.<FragmentMyCouponsBinding>inflateInternal(inflater, R.layout.fragment_my_coupons, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout attributes have nothing to apply to until the
   * caller adds the view.
   */
  @NonNull
  public static FragmentMyCouponsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyCouponsBinding>inflateInternal(inflater, R.layout.fragment_my_coupons, null, false, component);
  }

  /**
   * Wraps a view inflated elsewhere, using the default component.
   */
  public static FragmentMyCouponsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from fragment_my_coupons and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static FragmentMyCouponsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMyCouponsBinding)bind(component, view, R.layout.fragment_my_coupons);
  }
}
