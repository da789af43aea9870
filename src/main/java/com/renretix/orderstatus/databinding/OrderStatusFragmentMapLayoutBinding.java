/*
 * Gives typed, non-null handles on the order status map screen's views: a connection-note
 * container, a PeyaMapView, two ProgressBars and two TextViews. It also holds an
 * OrderStatusMapViewModel variable. Instances come from the inflate overloads, which inflate
 * R.layout.order_status_fragment_map_layout, or from bind on a view from that layout. These paths
 * go through ViewDataBinding, and the overloads without a component use DataBindingUtil's default
 * one. The view fields are final and set once by the constructor, while the viewModel is stored
 * through the abstract setViewModel and read by getViewModel.
 */
package com.renretix.orderstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.baseui.components.peyamap.PeyaMapView;
import com.renretix.orderstatus.R;
import com.renretix.orderstatus.businesslogic.viewmodels.OrderStatusMapViewModel;

/**
 * Binding for R.layout.order_status_fragment_map_layout: one final field for each view of the layout that has an id, and the viewModel variable.
 */
public abstract class OrderStatusFragmentMapLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clConnectionNote;

  @NonNull
  public final PeyaMapView mapOrderStatus;

  /**
   * One of two ProgressBar fields, alongside pgOrderStatusRetry. Each is bound to a distinct view
   * in the layout.
   */
  @NonNull
  public final ProgressBar pgOrderStatusConnection;

  @NonNull
  public final ProgressBar pgOrderStatusRetry;

  @NonNull
  public final TextView tvConnectionMessage;

  @NonNull
  public final TextView tvConnectionRetry;

  @Bindable
  protected OrderStatusMapViewModel mViewModel;

  /**
   * Views must be passed in this order. The two ProgressBars and the two TextViews share types, so
   * a swap compiles but binds the wrong view.
   */
  protected OrderStatusFragmentMapLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clConnectionNote,
      PeyaMapView mapOrderStatus,
      ProgressBar pgOrderStatusConnection,
      ProgressBar pgOrderStatusRetry,
      TextView tvConnectionMessage,
      TextView tvConnectionRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clConnectionNote = clConnectionNote;
    this.mapOrderStatus = mapOrderStatus;
    this.pgOrderStatusConnection = pgOrderStatusConnection;
    this.pgOrderStatusRetry = pgOrderStatusRetry;
    this.tvConnectionMessage = tvConnectionMessage;
    this.tvConnectionRetry = tvConnectionRetry;
  }

  /**
   * Abstract here: a subclass defines how the value is stored and whether views refresh.
   */
  public abstract void setViewModel(@Nullable OrderStatusMapViewModel viewModel);

  /**
   * Returns mViewModel, which is null until a subclass sets it.
   */
  @Nullable
  public OrderStatusMapViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the view.
   */
  @NonNull
  public static OrderStatusFragmentMapLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed through to inflateInternal along with this layout's id.
   */
  @NonNull
  @Deprecated
  public static OrderStatusFragmentMapLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderStatusFragmentMapLayoutBinding>inflateInternal(inflater, R.layout.order_status_fragment_map_layout, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent layout parameters.
   */
  @NonNull
  public static OrderStatusFragmentMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusFragmentMapLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrderStatusFragmentMapLayoutBinding>inflateInternal(inflater, R.layout.order_status_fragment_map_layout, null, false, component);
  }

  /**
   * Wraps an existing view using the default component, casting the binding returned for this
   * layout id.
   */
  public static OrderStatusFragmentMapLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from order_status_fragment_map_layout and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static OrderStatusFragmentMapLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderStatusFragmentMapLayoutBinding)bind(component, view, R.layout.order_status_fragment_map_layout);
  }
}
