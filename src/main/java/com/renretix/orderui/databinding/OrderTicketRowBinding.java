/*
 * Gives typed access to the ticket row's action text, amount, container, description and logo, and
 * holds the onAction click listener as a bindable variable. Reads go through getOnAction. Writes
 * go through the abstract setOnAction, or through setVariable with the onAction id in the
 * subclass. The static inflate and bind overloads reach this layout the same way as the other
 * bindings do, and the overloads without a component use the default component.
 */
package com.renretix.orderui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.orderui.R;

/**
 * Binding for R.layout.order_ticket_row: one final field for each view of the layout that has an id, and the onAction variable.
 */
public abstract class OrderTicketRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView orderRowAction;

  @NonNull
  public final TextView orderRowAmount;

  @NonNull
  public final LinearLayout orderRowContainer;

  @NonNull
  public final TextView orderRowDescription;

  @NonNull
  public final ImageView orderRowLogo;

  /**
   * The click listener set by setOnAction; null until one is set, and subclasses write it
   * directly.
   */
  @Bindable
  protected OnClickListener mOnAction;

  /**
   * A subclass passes the five views in this order, matching the slots it reads from the mapped
   * array.
   */
  protected OrderTicketRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView orderRowAction,
      TextView orderRowAmount,
      LinearLayout orderRowContainer,
      TextView orderRowDescription,
      ImageView orderRowLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderRowAction = orderRowAction;
    this.orderRowAmount = orderRowAmount;
    this.orderRowContainer = orderRowContainer;
    this.orderRowDescription = orderRowDescription;
    this.orderRowLogo = orderRowLogo;
  }

  /**
   * The subclass decides what storing the listener does; this class only reads it back.
   */
  public abstract void setOnAction(@Nullable OnClickListener onAction);

  @Nullable
  public OnClickListener getOnAction() {
    return mOnAction;
  }

  @NonNull
  public static OrderTicketRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters, and the caller adds the row
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderTicketRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderTicketRowBinding>inflateInternal(inflater, R.layout.order_ticket_row, root, attachToRoot, component);
  }

  @NonNull
  public static OrderTicketRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderTicketRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent; the returned root must be added to a container by the caller.
    return ViewDataBinding.<OrderTicketRowBinding>inflateInternal(inflater, R.layout.order_ticket_row, null, false, component);
  }

  public static OrderTicketRowBinding bind(@NonNull View view) {
    // Needs a view inflated from order_ticket_row that still carries its root tag, or the mapper
    // rejects it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from order_ticket_row and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static OrderTicketRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderTicketRowBinding)bind(component, view, R.layout.order_ticket_row);
  }
}
