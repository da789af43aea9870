/*
 * Declares the typed binding for the order-status activity layout. It has one frame field, a
 * bindable viewModel and static factories. The short inflate and bind overloads fill in
 * DataBindingUtil's default component and delegate to the deprecated ones, which inflate through
 * inflateInternal or map an existing view by layout id. The concrete subclass decides what setting
 * the viewModel does.
 */
package com.renretix.orderstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.orderstatus.R;
import com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel;

/**
 * Binding for R.layout.order_status_order_status_activity_layout: one final field for each view of the layout that has an id, and the viewModel variable.
 */
public abstract class OrderStatusOrderStatusActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flOrderStatus;

  /**
   * Holds the model as the subclass last stored it; null until setViewModel is first called.
   */
  @Bindable
  protected OrderStatusViewModel mViewModel;

  /**
   * The frame is cast from slot 1 of the mapped array before it reaches this constructor.
   */
  protected OrderStatusOrderStatusActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flOrderStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flOrderStatus = flOrderStatus;
  }

  /**
   * Left abstract so the concrete binding controls whether a new model flags a rebind.
   */
  public abstract void setViewModel(@Nullable OrderStatusViewModel viewModel);

  @Nullable
  public OrderStatusViewModel getViewModel() {
    // Returns the model as last set, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static OrderStatusOrderStatusActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default component for any adapters this layout needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusOrderStatusActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to root; the binding is returned either way.
    return ViewDataBinding.<OrderStatusOrderStatusActivityLayoutBinding>inflateInternal(inflater, R.layout.order_status_order_status_activity_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OrderStatusOrderStatusActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated root has no parent, so the caller must attach binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusOrderStatusActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout parameters are not resolved against a container.
    return ViewDataBinding.<OrderStatusOrderStatusActivityLayoutBinding>inflateInternal(inflater, R.layout.order_status_order_status_activity_layout, null, false, component);
  }

  public static OrderStatusOrderStatusActivityLayoutBinding bind(@NonNull View view) {
    // Fails unless the view is this layout's root, as the deprecated overload notes.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from order_status_order_status_activity_layout and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static OrderStatusOrderStatusActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderStatusOrderStatusActivityLayoutBinding)bind(component, view, R.layout.order_status_order_status_activity_layout);
  }
}
