/*
 * Declares the typed binding for the orders carousel layout. It exposes a container, the carousel
 * RecyclerView and a shimmer loading view as final fields, with no bindable variables. Each short
 * inflate or bind overload fills in DataBindingUtil's default component and delegates to the
 * deprecated overload. That overload inflates through inflateInternal or maps an existing view by
 * layout id.
 */
package com.renretix.orderstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renretix.baseui.components.views.ShimmerFrameLayout;
import com.renretix.orderstatus.R;

/**
 * Binding for R.layout.order_status_orders_carousel_layout: one final field for each view of the layout that has an id.
 */
public abstract class OrderStatusOrdersCarouselLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView rvOrdersCarousel;

  @NonNull
  public final ShimmerFrameLayout shimmerViewLoading;

  /**
   * The three views arrive cast from slots 1 to 3 of the mapped array; the superclass keeps the
   * root.
   */
  protected OrderStatusOrdersCarouselLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container,
      RecyclerView rvOrdersCarousel,
      ShimmerFrameLayout shimmerViewLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.rvOrdersCarousel = rvOrdersCarousel;
    this.shimmerViewLoading = shimmerViewLoading;
  }

  @NonNull
  public static OrderStatusOrdersCarouselLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default component for any adapters the layout uses.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusOrdersCarouselLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the root is added to root; the binding is returned either way.
    return ViewDataBinding.<OrderStatusOrdersCarouselLayoutBinding>inflateInternal(inflater, R.layout.order_status_orders_carousel_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OrderStatusOrdersCarouselLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusOrdersCarouselLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout parameters are not resolved against a container.
    return ViewDataBinding.<OrderStatusOrdersCarouselLayoutBinding>inflateInternal(inflater, R.layout.order_status_orders_carousel_layout, null, false, component);
  }

  public static OrderStatusOrdersCarouselLayoutBinding bind(@NonNull View view) {
    // Fails unless the view is this layout's root, as the deprecated overload notes.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from order_status_orders_carousel_layout and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static OrderStatusOrdersCarouselLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderStatusOrdersCarouselLayoutBinding)bind(component, view, R.layout.order_status_orders_carousel_layout);
  }
}
