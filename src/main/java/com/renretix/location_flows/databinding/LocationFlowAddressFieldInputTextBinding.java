/*
 * Exposes the TextInputEditText of the location_flow_address_field_input_text layout, with static
 * inflate and bind factories that produce the binding. Each inflate overload ends in
 * inflateInternal with R.layout.location_flow_address_field_input_text. Each bind overload ends in
 * the base class bind with that id. The component-free overloads fill in
 * DataBindingUtil.getDefaultComponent(). The field has the same name and type as in the
 * autocomplete field binding, but the two classes are unrelated and neither can be cast to the
 * other.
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
 * Typed access to the views of location_flow_address_field_input_text. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class LocationFlowAddressFieldInputTextBinding extends ViewDataBinding {
  /**
   * fieldInput is the only exposed view; the root stays reachable through the binding's root.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText fieldInput;

  /**
   * The subclass passes the input view and its observed field count.
   */
  protected LocationFlowAddressFieldInputTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText fieldInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldInput = fieldInput;
  }

  @NonNull
  public static LocationFlowAddressFieldInputTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root only lends layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowAddressFieldInputTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocationFlowAddressFieldInputTextBinding>inflateInternal(inflater, R.layout.location_flow_address_field_input_text, root, attachToRoot, component);
  }

  @NonNull
  public static LocationFlowAddressFieldInputTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowAddressFieldInputTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the view stays detached until it is added to a container.
    return ViewDataBinding.<LocationFlowAddressFieldInputTextBinding>inflateInternal(inflater, R.layout.location_flow_address_field_input_text, null, false, component);
  }

  /**
   * view must be the root of an inflated location_flow_address_field_input_text, tagged layout/location_flow_address_field_input_text_0.
   */
  public static LocationFlowAddressFieldInputTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationFlowAddressFieldInputTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The resource id identifies which layout the view should come from, and the cast narrows the
    // base binding to this type.
    return (LocationFlowAddressFieldInputTextBinding)bind(component, view, R.layout.location_flow_address_field_input_text);
  }
}
