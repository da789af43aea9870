package com.renretix.orderstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.baseui.components.views.CustomPrimaryToolbar;
import com.renretix.orderstatus.R;
import com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusViewModel;

/**
 * Binding for R.layout.order_status_canceled_fragment: one final field for each view of the layout that has an id, and the viewModel variable.
 */
public abstract class OrderStatusCanceledFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CustomPrimaryToolbar orderStatusCustomToolbar;

  @Bindable
  protected OrderStatusViewModel mViewModel;

  protected OrderStatusCanceledFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomPrimaryToolbar orderStatusCustomToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderStatusCustomToolbar = orderStatusCustomToolbar;
  }

  public abstract void setViewModel(@Nullable OrderStatusViewModel viewModel);

  @Nullable
  public OrderStatusViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static OrderStatusCanceledFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusCanceledFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderStatusCanceledFragmentBinding>inflateInternal(inflater, R.layout.order_status_canceled_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OrderStatusCanceledFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusCanceledFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrderStatusCanceledFragmentBinding>inflateInternal(inflater, R.layout.order_status_canceled_fragment, null, false, component);
  }

  public static OrderStatusCanceledFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from order_status_canceled_fragment and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static OrderStatusCanceledFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderStatusCanceledFragmentBinding)bind(component, view, R.layout.order_status_canceled_fragment);
  }
}
