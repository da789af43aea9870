/*
 * Binding for the ticket's bottom layout, which has no views with ids, so it exposes no fields. It
 * only offers the static inflate and bind entry points. Inflate goes through
 * ViewDataBinding.inflateInternal with R.layout.order_ticket_bottom. Bind maps a view that has
 * already been inflated, and the overloads without a component use the default component.
 */
package com.renretix.orderui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.orderui.R;

/**
 * Binding for R.layout.order_ticket_bottom: one final field for each view of the layout that has an id.
 */
public abstract class OrderTicketBottomBinding extends ViewDataBinding {
  /**
   * No view handles are passed because the layout has none with an id.
   */
  protected OrderTicketBottomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static OrderTicketBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only gives layout parameters, and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderTicketBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderTicketBottomBinding>inflateInternal(inflater, R.layout.order_ticket_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static OrderTicketBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderTicketBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root wherever it needs to.
    return ViewDataBinding.<OrderTicketBottomBinding>inflateInternal(inflater, R.layout.order_ticket_bottom, null, false, component);
  }

  public static OrderTicketBottomBinding bind(@NonNull View view) {
    // Uses the default component; the view must carry this layout's root tag, or the mapper
    // rejects it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from order_ticket_bottom and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static OrderTicketBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderTicketBottomBinding)bind(component, view, R.layout.order_ticket_bottom);
  }
}
