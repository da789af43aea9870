/*
 * Declares a binding for the restaurant out-of-delivery-zone dialog layout that exposes no view
 * fields and no variables. Its use is to inflate
 * R.layout.location_flow_dialog_restaurant_out_of_delivery_zone, or to attach to an inflated root,
 * and give the root back through getRoot. The inflate overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the ones that take one, and those call
 * ViewDataBinding.inflateInternal. bind works the same way through ViewDataBinding.bind.
 */
package com.renretix.location_flows.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.location_flows.R;

/**
 * Typed access to the views of location_flow_dialog_restaurant_out_of_delivery_zone. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class LocationFlowDialogRestaurantOutOfDeliveryZoneBinding extends ViewDataBinding {
  /**
   * No view parameters, since the layout has no views exposed by field.
   */
  protected LocationFlowDialogRestaurantOutOfDeliveryZoneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LocationFlowDialogRestaurantOutOfDeliveryZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the view to root, but the binding is still what is returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowDialogRestaurantOutOfDeliveryZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A null component is passed on unchanged.
    return ViewDataBinding.<LocationFlowDialogRestaurantOutOfDeliveryZoneBinding>inflateInternal(inflater, R.layout.location_flow_dialog_restaurant_out_of_delivery_zone, root, attachToRoot, component);
  }

  @NonNull
  public static LocationFlowDialogRestaurantOutOfDeliveryZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowDialogRestaurantOutOfDeliveryZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, layout params on the layout's root element are not resolved against a
    // container.
    return ViewDataBinding.<LocationFlowDialogRestaurantOutOfDeliveryZoneBinding>inflateInternal(inflater, R.layout.location_flow_dialog_restaurant_out_of_delivery_zone, null, false, component);
  }

  /**
   * view must be the root of an inflated location_flow_dialog_restaurant_out_of_delivery_zone, tagged layout/location_flow_dialog_restaurant_out_of_delivery_zone_0.
   */
  public static LocationFlowDialogRestaurantOutOfDeliveryZoneBinding bind(@NonNull View view) {
    // view must be a root inflated from this layout, or the cast below fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationFlowDialogRestaurantOutOfDeliveryZoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Matches view against this layout id before casting.
    return (LocationFlowDialogRestaurantOutOfDeliveryZoneBinding)bind(component, view, R.layout.location_flow_dialog_restaurant_out_of_delivery_zone);
  }
}
