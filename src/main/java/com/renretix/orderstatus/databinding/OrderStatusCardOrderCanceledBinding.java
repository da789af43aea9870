/*
 * Typed holder for the cancelled order card's five views: clCard, the current step, estimated
 * time, see-more-details and vendor name texts. The layout declares no variables, so there is no
 * view model or setter and nothing is bound for the caller; code using the card fills the views
 * itself. Each inflate overload reaches inflateInternal with
 * R.layout.order_status_card_order_canceled, and each bind goes to the mapper with that id.
 */
package com.renretix.orderstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.orderstatus.R;

/**
 * Binding for R.layout.order_status_card_order_canceled: one final field for each view of the layout that has an id.
 */
public abstract class OrderStatusCardOrderCanceledBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View clCard;

  @NonNull
  public final TextView tvCurrentStep;

  @NonNull
  public final TextView tvEstimatedTime;

  @NonNull
  public final TextView tvSeeMoreDetails;

  @NonNull
  public final TextView tvVendorName;

  /**
   * The Impl passes 0 local fields, since nothing on this card is observed.
   */
  protected OrderStatusCardOrderCanceledBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View clCard,
      TextView tvCurrentStep,
      TextView tvEstimatedTime,
      TextView tvSeeMoreDetails,
      TextView tvVendorName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCard = clCard;
    this.tvCurrentStep = tvCurrentStep;
    this.tvEstimatedTime = tvEstimatedTime;
    this.tvSeeMoreDetails = tvSeeMoreDetails;
    this.tvVendorName = tvVendorName;
  }

  /**
   * Uses the default component; attachToRoot true adds the card to root.
   */
  @NonNull
  public static OrderStatusCardOrderCanceledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both root-taking overloads end here.
   */
  @NonNull
  @Deprecated
  public static OrderStatusCardOrderCanceledBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderStatusCardOrderCanceledBinding>inflateInternal(inflater, R.layout.order_status_card_order_canceled, root, attachToRoot, component);
  }

  /**
   * Returns a card with no parent.
   */
  @NonNull
  public static OrderStatusCardOrderCanceledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusCardOrderCanceledBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root means the card's layout params are not resolved against a container.
    return ViewDataBinding.<OrderStatusCardOrderCanceledBinding>inflateInternal(inflater, R.layout.order_status_card_order_canceled, null, false, component);
  }

  /**
   * For a card view already inflated from this layout.
   */
  public static OrderStatusCardOrderCanceledBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from order_status_card_order_canceled and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static OrderStatusCardOrderCanceledBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderStatusCardOrderCanceledBinding)bind(component, view, R.layout.order_status_card_order_canceled);
  }
}
