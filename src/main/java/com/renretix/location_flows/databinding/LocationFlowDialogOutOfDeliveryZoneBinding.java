/*
 * Declares the typed holder for the out-of-delivery-zone dialog layout: one final button field and
 * a @Bindable view-model variable. The view model is written only through the abstract
 * setViewModel and read back through getViewModel. In the concrete subclass, setViewModel stores
 * the value, marks it dirty and notifies observers. Instances come from the inflate overloads,
 * which inflate R.layout.location_flow_dialog_out_of_delivery_zone, or from bind on a root already
 * inflated from it. Overloads without a component forward DataBindingUtil.getDefaultComponent().
 */
package com.renretix.location_flows.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.location_flows.R;

/**
 * Typed access to the views of location_flow_dialog_out_of_delivery_zone and its variables. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class LocationFlowDialogOutOfDeliveryZoneBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass maps to btn_enter_another_location.
   */
  @NonNull
  public final com.renretix.baseui.views.PeyaButton btnEnterAnotherLocation;

  @Bindable
  protected com.renretix.location_flows.businesslogic.viewmodels.search.OutOfDeliveryZoneViewModel mViewModel;

  protected LocationFlowDialogOutOfDeliveryZoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.renretix.baseui.views.PeyaButton btnEnterAnotherLocation) {
    // _localFieldCount counts the observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEnterAnotherLocation = btnEnterAnotherLocation;
  }

  /**
   * Accepts null; the subclass stores the value and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable com.renretix.location_flows.businesslogic.viewmodels.search.OutOfDeliveryZoneViewModel viewModel);

  @Nullable
  public com.renretix.location_flows.businesslogic.viewmodels.search.OutOfDeliveryZoneViewModel getViewModel() {
    // Null until setViewModel is called with a value.
    return mViewModel;
  }

  @NonNull
  public static LocationFlowDialogOutOfDeliveryZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Returns the binding whether or not the new view is attached to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowDialogOutOfDeliveryZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component argument may be null and is handed on unchanged.
    return ViewDataBinding.<LocationFlowDialogOutOfDeliveryZoneBinding>inflateInternal(inflater, R.layout.location_flow_dialog_out_of_delivery_zone, root, attachToRoot, component);
  }

  @NonNull
  public static LocationFlowDialogOutOfDeliveryZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowDialogOutOfDeliveryZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LocationFlowDialogOutOfDeliveryZoneBinding>inflateInternal(inflater, R.layout.location_flow_dialog_out_of_delivery_zone, null, false, component);
  }

  /**
   * view must be the root of an inflated location_flow_dialog_out_of_delivery_zone, tagged layout/location_flow_dialog_out_of_delivery_zone_0.
   */
  public static LocationFlowDialogOutOfDeliveryZoneBinding bind(@NonNull View view) {
    // view must come from this layout, or the cast in the overload below fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationFlowDialogOutOfDeliveryZoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id given here is what bind matches view against.
    return (LocationFlowDialogOutOfDeliveryZoneBinding)bind(component, view, R.layout.location_flow_dialog_out_of_delivery_zone);
  }
}
