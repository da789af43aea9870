/*
 * Declares the typed binding for the order-tracking map layout. It exposes a frame and a toolbar
 * as final fields and has no bindable variables. The inflate and bind overloads without a
 * component fill in DataBindingUtil's default component and delegate to the deprecated overloads,
 * which inflate through inflateInternal or map an existing view by layout id.
 */
package com.renretix.orderstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.baseui.components.views.CustomPrimaryToolbar;
import com.renretix.orderstatus.R;

/**
 * Binding for R.layout.order_status_order_tracking_map_layout: one final field for each view of the layout that has an id.
 */
public abstract class OrderStatusOrderTrackingMapLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flOrderTrackingMap;

  @NonNull
  public final CustomPrimaryToolbar toolbarOrderTracking;

  /**
   * Both views arrive cast from slots 1 and 2 of the mapped array; the superclass keeps the root.
   */
  protected OrderStatusOrderTrackingMapLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flOrderTrackingMap,
      CustomPrimaryToolbar toolbarOrderTracking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flOrderTrackingMap = flOrderTrackingMap;
    this.toolbarOrderTracking = toolbarOrderTracking;
  }

  @NonNull
  public static OrderStatusOrderTrackingMapLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default component for any adapters the layout uses.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusOrderTrackingMapLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to root; the binding is returned in both cases.
    return ViewDataBinding.<OrderStatusOrderTrackingMapLayoutBinding>inflateInternal(inflater, R.layout.order_status_order_tracking_map_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OrderStatusOrderTrackingMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusOrderTrackingMapLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout parameters are not resolved against a container.
    return ViewDataBinding.<OrderStatusOrderTrackingMapLayoutBinding>inflateInternal(inflater, R.layout.order_status_order_tracking_map_layout, null, false, component);
  }

  public static OrderStatusOrderTrackingMapLayoutBinding bind(@NonNull View view) {
    // Fails unless the view is this layout's root, as the deprecated overload notes.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from order_status_order_tracking_map_layout and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static OrderStatusOrderTrackingMapLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderStatusOrderTrackingMapLayoutBinding)bind(component, view, R.layout.order_status_order_tracking_map_layout);
  }
}
