/*
 * Abstract binding type for the orders screen. It gives callers direct access to the
 * swipe-to-refresh container, the orders RecyclerView and the empty-state image, header and
 * layout, and it holds an orders view model variable. The inflate overloads build it from
 * orders_fragment, and bind wraps a view already inflated from that layout. The overloads without
 * a component hand DataBindingUtil's default component to the deprecated ones that do the work.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.renretix.R;
import com.renretix.userorders.viewmodels.BaseOrdersViewModel;

/**
 * Binding for R.layout.orders_fragment: one final field for each view of the layout that has an id, and the orders variable.
 */
public abstract class OrdersFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewNoOrders;

  /**
   * Typed as plain View, so callers see only View methods on the empty-state container.
   */
  @NonNull
  public final View ordersEmptyLayoutFragment;

  @NonNull
  public final RecyclerView ordersRecyclerView;

  @NonNull
  public final SwipyRefreshLayout ordersSwipeRefreshLayout;

  @NonNull
  public final TextView textViewNoOrderHeaderFragment;

  /**
   * Set by setOrders in the subclass; getOrders returns null until then.
   */
  @Bindable
  protected BaseOrdersViewModel mOrders;

  protected OrdersFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewNoOrders,
      View ordersEmptyLayoutFragment,
      RecyclerView ordersRecyclerView,
      SwipyRefreshLayout ordersSwipeRefreshLayout,
      TextView textViewNoOrderHeaderFragment) {
    // _localFieldCount is 0 from the subclass, which observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewNoOrders = imageViewNoOrders;
    this.ordersEmptyLayoutFragment = ordersEmptyLayoutFragment;
    this.ordersRecyclerView = ordersRecyclerView;
    this.ordersSwipeRefreshLayout = ordersSwipeRefreshLayout;
    this.textViewNoOrderHeaderFragment = textViewNoOrderHeaderFragment;
  }

  /**
   * The subclass only stores the value; no view is updated from it.
   */
  public abstract void setOrders(@Nullable BaseOrdersViewModel orders);

  @Nullable
  public BaseOrdersViewModel getOrders() {
    return mOrders;
  }

  @NonNull
  public static OrdersFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrdersFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Creates the binding through the mapper; root and attachToRoot go to the inflater.
    return ViewDataBinding.<OrdersFragmentBinding>inflateInternal(inflater, R.layout.orders_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OrdersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrdersFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view comes back detached.
    return ViewDataBinding.<OrdersFragmentBinding>inflateInternal(inflater, R.layout.orders_fragment, null, false, component);
  }

  public static OrdersFragmentBinding bind(@NonNull View view) {
    // Wraps an already inflated orders_fragment root, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from orders_fragment and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static OrdersFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrdersFragmentBinding)bind(component, view, R.layout.orders_fragment);
  }
}
