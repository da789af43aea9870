/*
 * Gives callers a typed handle on the image view of the payment option item layout, got either by
 * inflating that layout or by attaching to a view already inflated from it. Every inflate or bind
 * overload without a component argument forwards to its twin with DataBindingUtil's default
 * component. The twins pass the layout id to ViewDataBinding's inflateInternal or bind, which
 * produce the concrete binding.
 */
package com.renretix.paymentui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.paymentui.R;

/**
 * Typed access to the views of payment_option_item_ui. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class PaymentOptionItemUiBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView paymentOptionImage;

  protected PaymentOptionItemUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView paymentOptionImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paymentOptionImage = paymentOptionImage;
  }

  @NonNull
  public static PaymentOptionItemUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentOptionItemUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is given with attachToRoot false, root only supplies layout parameters and the new
    // views are not added to it; with true they are added to root before this returns.
    return ViewDataBinding.<PaymentOptionItemUiBinding>inflateInternal(inflater, R.layout.payment_option_item_ui, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentOptionItemUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentOptionItemUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PaymentOptionItemUiBinding>inflateInternal(inflater, R.layout.payment_option_item_ui, null, false, component);
  }

  /**
   * view must be the root of an inflated payment_option_item_ui, tagged layout/payment_option_item_ui_0.
   */
  public static PaymentOptionItemUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentOptionItemUiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from payment_option_item_ui, since bind looks the
    // binding up by that layout id.
    return (PaymentOptionItemUiBinding)bind(component, view, R.layout.payment_option_item_ui);
  }
}
