/*
 * Typed holder for the cancelled order screen: two buttons, the toolbar and six text views, plus
 * the OrderStatusViewModel variable. It fixes the field set and the view model type, while the
 * Impl subclass does the binding work. Every inflate and bind overload resolves to
 * R.layout.order_status_canceled_fragment through the default or a given component.
 */
package com.renretix.orderstatus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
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
  public final Button btnCanceledPrimary;

  @NonNull
  public final Button btnCanceledSecondary;

  /**
   * The Impl binds no data or listener to the toolbar; code that needs it sets it up directly.
   */
  @NonNull
  public final CustomPrimaryToolbar orderStatusCustomToolbar;

  @NonNull
  public final TextView tvCanceledDate;

  @NonNull
  public final TextView tvCanceledExtraInfoBody;

  @NonNull
  public final TextView tvCanceledExtraInfoTitle;

  @NonNull
  public final TextView tvCanceledMainBody;

  @NonNull
  public final TextView tvCanceledMainTitle;

  /**
   * Like the other five text views, filled from the view model's CanceledScreenUi by the Impl.
   */
  @NonNull
  public final TextView tvCanceledShopName;

  /**
   * Only the subclass's setViewModel writes this; the Impl reads canceledScreenUi from it on each
   * pass.
   */
  @Bindable
  protected OrderStatusViewModel mViewModel;

  /**
   * Parameters come in field-name order, so the Impl picks them from scattered slots, for example
   * btnCanceledPrimary from slot 8.
   */
  protected OrderStatusCanceledFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCanceledPrimary, Button btnCanceledSecondary, CustomPrimaryToolbar orderStatusCustomToolbar,
      TextView tvCanceledDate, TextView tvCanceledExtraInfoBody, TextView tvCanceledExtraInfoTitle,
      TextView tvCanceledMainBody, TextView tvCanceledMainTitle, TextView tvCanceledShopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCanceledPrimary = btnCanceledPrimary;
    this.btnCanceledSecondary = btnCanceledSecondary;
    this.orderStatusCustomToolbar = orderStatusCustomToolbar;
    this.tvCanceledDate = tvCanceledDate;
    this.tvCanceledExtraInfoBody = tvCanceledExtraInfoBody;
    this.tvCanceledExtraInfoTitle = tvCanceledExtraInfoTitle;
    this.tvCanceledMainBody = tvCanceledMainBody;
    this.tvCanceledMainTitle = tvCanceledMainTitle;
    this.tvCanceledShopName = tvCanceledShopName;
  }

  /**
   * The Impl sets its view-model dirty bit, notifies BR.viewModel and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable OrderStatusViewModel viewModel);

  /**
   * Null until setViewModel has run.
   */
  @Nullable
  public OrderStatusViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated tree becomes a child of root.
   */
  @NonNull
  public static OrderStatusCanceledFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both root-taking overloads end here, handing the layout id to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static OrderStatusCanceledFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderStatusCanceledFragmentBinding>inflateInternal(inflater, R.layout.order_status_canceled_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout params are not resolved against a container.
   */
  @NonNull
  public static OrderStatusCanceledFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root null and attachToRoot false to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static OrderStatusCanceledFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrderStatusCanceledFragmentBinding>inflateInternal(inflater, R.layout.order_status_canceled_fragment, null, false, component);
  }

  /**
   * For views already inflated from this layout.
   */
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
