/*
 * Gives the checkout total-amount cell typed handles on its outer LinearLayout and its amount
 * TextView, plus a TipCheckoutTotalAmountViewModel variable. The concrete subclass stores the view
 * model in setViewModel, and getViewModel returns whatever was last set, or null before that.
 * Every inflate and bind overload ends in the data binding library with this layout's id, and the
 * overloads without a component pass DataBindingUtil's current default.
 */
package com.renretix.tips.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.tips.R;

/**
 * Typed access to the views of tips_checkout_total_amount_cell and its variables. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class TipsCheckoutTotalAmountCellBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout llTipTotalAmountWidget;

  @NonNull
  public final android.widget.TextView tvAmountTotalTip;

  @Bindable
  protected com.renretix.tips.businesslogic.viewmodels.TipCheckoutTotalAmountViewModel mViewModel;

  /**
   * The root LinearLayout is passed in as llTipTotalAmountWidget, so this field and getRoot()
   * refer to the same view.
   */
  protected TipsCheckoutTotalAmountCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llTipTotalAmountWidget,
      android.widget.TextView tvAmountTotalTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llTipTotalAmountWidget = llTipTotalAmountWidget;
    this.tvAmountTotalTip = tvAmountTotalTip;
  }

  /**
   * Implemented by the subclass, which stores the value, marks it dirty and queues a rebind.
   */
  public abstract void setViewModel(@Nullable com.renretix.tips.businesslogic.viewmodels.TipCheckoutTotalAmountViewModel viewModel);

  @Nullable
  public com.renretix.tips.businesslogic.viewmodels.TipCheckoutTotalAmountViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot true adds the cell to root; false keeps it detached and uses root only for its
   * layout params.
   */
  @NonNull
  public static TipsCheckoutTotalAmountCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipsCheckoutTotalAmountCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TipsCheckoutTotalAmountCellBinding>inflateInternal(inflater, R.layout.tips_checkout_total_amount_cell, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout params in the cell root's XML are not applied, and the caller adds
   * binding.getRoot() itself.
   */
  @NonNull
  public static TipsCheckoutTotalAmountCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipsCheckoutTotalAmountCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TipsCheckoutTotalAmountCellBinding>inflateInternal(inflater, R.layout.tips_checkout_total_amount_cell, null, false, component);
  }

  /**
   * view must be the root of an inflated tips_checkout_total_amount_cell, tagged layout/tips_checkout_total_amount_cell_0.
   */
  public static TipsCheckoutTotalAmountCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component goes to the library unchanged and may be null.
   */
  @Deprecated
  public static TipsCheckoutTotalAmountCellBinding bind(@NonNull View view, @Nullable Object component) {
    return (TipsCheckoutTotalAmountCellBinding)bind(component, view, R.layout.tips_checkout_total_amount_cell);
  }
}
