/*
 * Exposes the label TextView of the location_flow_address_field_empty layout and supplies static
 * inflate and bind factories for it. The inflate overloads reach inflateInternal with
 * R.layout.location_flow_address_field_empty. The bind overloads reach the base class bind with
 * that id. The overloads without a component use DataBindingUtil.getDefaultComponent(). This
 * layout has a label and no input view.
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
 * Typed access to the views of location_flow_address_field_empty. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class LocationFlowAddressFieldEmptyBinding extends ViewDataBinding {
  /**
   * fieldLabel is the only exposed view; callers set its text themselves because the binding sets
   * nothing.
   */
  @NonNull
  public final android.widget.TextView fieldLabel;

  /**
   * The subclass passes fieldLabel and 0 observed fields.
   */
  protected LocationFlowAddressFieldEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView fieldLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldLabel = fieldLabel;
  }

  @NonNull
  public static LocationFlowAddressFieldEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root with attachToRoot false provides layout parameters only, while true also
    // attaches the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowAddressFieldEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocationFlowAddressFieldEmptyBinding>inflateInternal(inflater, R.layout.location_flow_address_field_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LocationFlowAddressFieldEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowAddressFieldEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The result has no parent until one adds it.
    return ViewDataBinding.<LocationFlowAddressFieldEmptyBinding>inflateInternal(inflater, R.layout.location_flow_address_field_empty, null, false, component);
  }

  /**
   * view must be the root of an inflated location_flow_address_field_empty, tagged layout/location_flow_address_field_empty_0.
   */
  public static LocationFlowAddressFieldEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationFlowAddressFieldEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id names the expected layout, and the cast narrows the returned binding.
    return (LocationFlowAddressFieldEmptyBinding)bind(component, view, R.layout.location_flow_address_field_empty);
  }
}
