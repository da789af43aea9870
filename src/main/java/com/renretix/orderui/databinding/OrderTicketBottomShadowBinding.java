/*
 * Binding for the layout of the ticket's bottom shadow, which has no views with ids and so exposes
 * no fields. The inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.order_ticket_bottom_shadow. The bind overloads map a view that has already been
 * inflated. Each overload without a component passes DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.order_ticket_bottom_shadow: one final field for each view of the layout that has an id.
 */
public abstract class OrderTicketBottomShadowBinding extends ViewDataBinding {
  /**
   * Takes no view handles, since the layout names none by id.
   */
  protected OrderTicketBottomShadowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static OrderTicketBottomShadowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the shadow view is added to root now; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderTicketBottomShadowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderTicketBottomShadowBinding>inflateInternal(inflater, R.layout.order_ticket_bottom_shadow, root, attachToRoot, component);
  }

  @NonNull
  public static OrderTicketBottomShadowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderTicketBottomShadowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view itself.
    return ViewDataBinding.<OrderTicketBottomShadowBinding>inflateInternal(inflater, R.layout.order_ticket_bottom_shadow, null, false, component);
  }

  public static OrderTicketBottomShadowBinding bind(@NonNull View view) {
    // The view must have come from this layout and still carry its root tag, or the mapper rejects
    // it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from order_ticket_bottom_shadow and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static OrderTicketBottomShadowBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderTicketBottomShadowBinding)bind(component, view, R.layout.order_ticket_bottom_shadow);
  }
}
