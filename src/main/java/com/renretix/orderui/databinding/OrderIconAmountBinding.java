/*
 * Gives typed access to the icon-and-amount row's amount text, description text and icon, plus the
 * static ways to get a binding for R.layout.order_icon_amount. The inflate overloads end in
 * ViewDataBinding.inflateInternal, and the bind overloads map a view that is already inflated. The
 * overloads without a component use DataBindingUtil.getDefaultComponent(). The three final fields
 * are set once by the subclass constructor and never change afterwards.
 */
package com.renretix.orderui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.orderui.R;

/**
 * Binding for R.layout.order_icon_amount: one final field for each view of the layout that has an id.
 */
public abstract class OrderIconAmountBinding extends ViewDataBinding {
  @NonNull
  public final TextView ticketRowAmount;

  @NonNull
  public final TextView ticketRowDescription;

  @NonNull
  public final ImageView ticketRowIcon;

  /**
   * Called only by a subclass with the three views already found; the order of the view parameters
   * must match the order in which the subclass passes its array slots.
   */
  protected OrderIconAmountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ticketRowAmount,
      TextView ticketRowDescription,
      ImageView ticketRowIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ticketRowAmount = ticketRowAmount;
    this.ticketRowDescription = ticketRowDescription;
    this.ticketRowIcon = ticketRowIcon;
  }

  @NonNull
  public static OrderIconAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated row is added to root at once; with false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderIconAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderIconAmountBinding>inflateInternal(inflater, R.layout.order_icon_amount, root, attachToRoot, component);
  }

  @NonNull
  public static OrderIconAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderIconAmountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view to a container
    // itself.
    return ViewDataBinding.<OrderIconAmountBinding>inflateInternal(inflater, R.layout.order_icon_amount, null, false, component);
  }

  public static OrderIconAmountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from order_icon_amount and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static OrderIconAmountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the mapper builds the binding class that is registered for this
    // layout id.
    return (OrderIconAmountBinding)bind(component, view, R.layout.order_icon_amount);
  }
}
