/*
 * Gives callers direct access to five views of layout_info_card_shipping_info: the root
 * LinearLayout, an ImageView, two TextViews and an AppCompatTextView. It declares no bindable
 * variables, so code sets these views itself. All static entry points end in
 * ViewDataBinding.inflateInternal or the framework bind with
 * R.layout.layout_info_card_shipping_info. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.R;

/**
 * Holds the views with an id in the layout_info_card_shipping_info layout: the delivery time and cost line of a shop info card.
 */
public abstract class LayoutInfoCardShippingInfoBinding extends ViewDataBinding {
  /**
   * Slot 4 of the mapped views, located by R.id.imageViewExpress.
   */
  @NonNull
  public final android.widget.ImageView imageViewExpress;

  /**
   * The layout root, slot 0.
   */
  @NonNull
  public final android.widget.LinearLayout infoCardShippingInfoContainer;

  /**
   * Slot 2, located by R.id.textViewSeparator.
   */
  @NonNull
  public final android.widget.TextView textViewSeparator;

  /**
   * Slot 3, located by R.id.textViewShipping.
   */
  @NonNull
  public final android.widget.TextView textViewShipping;

  /**
   * Slot 1; typed AppCompatTextView rather than TextView.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView textViewTime;

  /**
   * Parameters come in name order, not slot order, so the subclass passes slots 4, 0, 2, 3, 1 to
   * line them up.
   */
  protected LayoutInfoCardShippingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageViewExpress, android.widget.LinearLayout infoCardShippingInfoContainer, android.widget.TextView textViewSeparator, android.widget.TextView textViewShipping, androidx.appcompat.widget.AppCompatTextView textViewTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewExpress = imageViewExpress;
    this.infoCardShippingInfoContainer = infoCardShippingInfoContainer;
    this.textViewSeparator = textViewSeparator;
    this.textViewShipping = textViewShipping;
    this.textViewTime = textViewTime;
  }

  /**
   * attachToRoot true adds the new view to root.
   */
  @NonNull
  public static LayoutInfoCardShippingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and not attached.
   */
  @NonNull
  public static LayoutInfoCardShippingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id to the framework, and the type argument sets the returned binding type.
   */
  @Deprecated
  @NonNull
  public static LayoutInfoCardShippingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutInfoCardShippingInfoBinding>inflateInternal(inflater, R.layout.layout_info_card_shipping_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutInfoCardShippingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutInfoCardShippingInfoBinding>inflateInternal(inflater, R.layout.layout_info_card_shipping_info, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout.
   */
  public static LayoutInfoCardShippingInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInfoCardShippingInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutInfoCardShippingInfoBinding)bind(component, view, R.layout.layout_info_card_shipping_info);
  }
}
