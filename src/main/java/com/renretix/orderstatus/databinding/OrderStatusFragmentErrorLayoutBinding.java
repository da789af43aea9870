/*
 * Gives typed, non-null handles on the order status error screen's views: a button, a title
 * container, two ImageViews and three TextViews. It also holds an OrderStatusViewModel variable.
 * Instances come from inflate, which inflates R.layout.order_status_fragment_error_layout, or from
 * bind on a view from that layout. Every path goes through ViewDataBinding. The overloads without
 * a component use DataBindingUtil's default component. View fields are final and fixed by the
 * constructor. The viewModel is the one mutable piece, stored by the subclass through setViewModel
 * and read back by getViewModel.
 */
package com.renretix.orderstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.orderstatus.R;
import com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel;

/**
 * Binding for R.layout.order_status_fragment_error_layout: one final field for each view of the layout that has an id, and the viewModel variable.
 */
public abstract class OrderStatusFragmentErrorLayoutBinding extends ViewDataBinding {
  /**
   * Typed Button, the only view of that class in this layout, so callers can attach click handling
   * to it directly.
   */
  @NonNull
  public final Button btnSearchRestaurants;

  @NonNull
  public final ConstraintLayout clOrderStatusTitle;

  @NonNull
  public final ImageView ivOrderStatusClose;

  @NonNull
  public final ImageView ivOrderStatusErrorIcon;

  @NonNull
  public final TextView tvOrderStatusDescription;

  @NonNull
  public final TextView tvOrderStatusSubtitle;

  @NonNull
  public final TextView tvOrderStatusTitle;

  @Bindable
  protected OrderStatusViewModel mViewModel;

  /**
   * The views arrive in a fixed order. Four parameters share the TextView or ImageView type, so
   * swapping their order would not fail to compile but would mix up the fields.
   */
  protected OrderStatusFragmentErrorLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSearchRestaurants,
      ConstraintLayout clOrderStatusTitle,
      ImageView ivOrderStatusClose,
      ImageView ivOrderStatusErrorIcon,
      TextView tvOrderStatusDescription,
      TextView tvOrderStatusSubtitle,
      TextView tvOrderStatusTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearchRestaurants = btnSearchRestaurants;
    this.clOrderStatusTitle = clOrderStatusTitle;
    this.ivOrderStatusClose = ivOrderStatusClose;
    this.ivOrderStatusErrorIcon = ivOrderStatusErrorIcon;
    this.tvOrderStatusDescription = tvOrderStatusDescription;
    this.tvOrderStatusSubtitle = tvOrderStatusSubtitle;
    this.tvOrderStatusTitle = tvOrderStatusTitle;
  }

  /**
   * Abstract here. The implementation in this package only stores the value in mViewModel.
   */
  public abstract void setViewModel(@Nullable OrderStatusViewModel viewModel);

  /**
   * Null until setViewModel or setVariable with the viewModel id has stored a value.
   */
  @Nullable
  public OrderStatusViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot false keeps the view detached, with root used only for layout parameters.
   */
  @NonNull
  public static OrderStatusFragmentErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overload that the shorter ones reach, with the component handed through to the
   * inflation path.
   */
  @NonNull
  @Deprecated
  public static OrderStatusFragmentErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderStatusFragmentErrorLayoutBinding>inflateInternal(inflater, R.layout.order_status_fragment_error_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters are applied.
   */
  @NonNull
  public static OrderStatusFragmentErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusFragmentErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrderStatusFragmentErrorLayoutBinding>inflateInternal(inflater, R.layout.order_status_fragment_error_layout, null, false, component);
  }

  /**
   * Delegates with the default component and casts the binding that the layout id yields.
   */
  public static OrderStatusFragmentErrorLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from order_status_fragment_error_layout and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static OrderStatusFragmentErrorLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderStatusFragmentErrorLayoutBinding)bind(component, view, R.layout.order_status_fragment_error_layout);
  }
}
