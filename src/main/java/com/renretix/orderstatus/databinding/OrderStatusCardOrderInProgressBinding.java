/*
 * Typed holder for the in-progress order card's nine views: the card, two pills, the QR pay area
 * and its group, current step, estimated time, vendor name and a line. With no layout variables it
 * binds no data; callers set texts, visibility and clicks on these fields themselves. Every
 * inflate overload resolves to R.layout.order_status_card_order_in_progress via inflateInternal,
 * and bind to the mapper with the same id.
 */
package com.renretix.orderstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.orderstatus.R;

/**
 * Binding for R.layout.order_status_card_order_in_progress: one final field for each view of the layout that has an id.
 */
public abstract class OrderStatusCardOrderInProgressBinding extends ViewDataBinding {
  /**
   * A plain View; other view types need a cast.
   */
  @NonNull
  public final View clCard;

  /**
   * Typed as TextView, so its text can be set directly.
   */
  @NonNull
  public final TextView clOwnDeliveryPill;

  @NonNull
  public final View clickableViewQrPay;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references.
   */
  @NonNull
  public final Group groupQrPay;

  @NonNull
  public final TextView tvCurrentStep;

  @NonNull
  public final TextView tvEstimatedTime;

  @NonNull
  public final TextView tvVendorDeliveryPill;

  @NonNull
  public final TextView tvVendorName;

  /**
   * Typed as View, so only View methods are available on it.
   */
  @NonNull
  public final View viewLine;

  /**
   * The Impl passes 0 local fields; parameters follow field-name order.
   */
  protected OrderStatusCardOrderInProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View clCard,
      TextView clOwnDeliveryPill,
      View clickableViewQrPay,
      Group groupQrPay,
      TextView tvCurrentStep,
      TextView tvEstimatedTime,
      TextView tvVendorDeliveryPill,
      TextView tvVendorName,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCard = clCard;
    this.clOwnDeliveryPill = clOwnDeliveryPill;
    this.clickableViewQrPay = clickableViewQrPay;
    this.groupQrPay = groupQrPay;
    this.tvCurrentStep = tvCurrentStep;
    this.tvEstimatedTime = tvEstimatedTime;
    this.tvVendorDeliveryPill = tvVendorDeliveryPill;
    this.tvVendorName = tvVendorName;
    this.viewLine = viewLine;
  }

  /**
   * With attachToRoot true the card is added to root.
   */
  @NonNull
  public static OrderStatusCardOrderInProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both root-taking overloads end here.
   */
  @NonNull
  @Deprecated
  public static OrderStatusCardOrderInProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderStatusCardOrderInProgressBinding>inflateInternal(inflater, R.layout.order_status_card_order_in_progress, root, attachToRoot, component);
  }

  /**
   * Inflates the card with no parent.
   */
  @NonNull
  public static OrderStatusCardOrderInProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusCardOrderInProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root leaves the card's layout params unresolved against any container.
    return ViewDataBinding.<OrderStatusCardOrderInProgressBinding>inflateInternal(inflater, R.layout.order_status_card_order_in_progress, null, false, component);
  }

  /**
   * For a card view already inflated from this layout.
   */
  public static OrderStatusCardOrderInProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from order_status_card_order_in_progress and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static OrderStatusCardOrderInProgressBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderStatusCardOrderInProgressBinding)bind(component, view, R.layout.order_status_card_order_in_progress);
  }
}
