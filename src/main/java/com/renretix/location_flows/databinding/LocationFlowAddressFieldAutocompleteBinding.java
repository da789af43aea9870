/*
 * Exposes the TextInputEditText of the location_flow_address_field_autocomplete layout, and offers
 * static inflate and bind factories. The inflate overloads reach inflateInternal with
 * R.layout.location_flow_address_field_autocomplete. The bind overloads reach the base class bind
 * with the same id. The component-free overloads supply DataBindingUtil.getDefaultComponent(). Its
 * single field has the same name and type as in the input text field binding, but the two classes
 * are unrelated, so a binding of one cannot stand in for the other.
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
 * Typed access to the views of location_flow_address_field_autocomplete. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class LocationFlowAddressFieldAutocompleteBinding extends ViewDataBinding {
  /**
   * fieldInput is a Material TextInputEditText, so it gives the input connection that a
   * surrounding TextInputLayout expects.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText fieldInput;

  /**
   * The subclass passes only fieldInput, with 0 observed fields.
   */
  protected LocationFlowAddressFieldAutocompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText fieldInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldInput = fieldInput;
  }

  @NonNull
  public static LocationFlowAddressFieldAutocompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root with attachToRoot false supplies layout parameters only.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowAddressFieldAutocompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocationFlowAddressFieldAutocompleteBinding>inflateInternal(inflater, R.layout.location_flow_address_field_autocomplete, root, attachToRoot, component);
  }

  @NonNull
  public static LocationFlowAddressFieldAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowAddressFieldAutocompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the view is detached until it is added to a container.
    return ViewDataBinding.<LocationFlowAddressFieldAutocompleteBinding>inflateInternal(inflater, R.layout.location_flow_address_field_autocomplete, null, false, component);
  }

  /**
   * view must be the root of an inflated location_flow_address_field_autocomplete, tagged layout/location_flow_address_field_autocomplete_0.
   */
  public static LocationFlowAddressFieldAutocompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationFlowAddressFieldAutocompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which layout to expect, and the cast narrows the result.
    return (LocationFlowAddressFieldAutocompleteBinding)bind(component, view, R.layout.location_flow_address_field_autocomplete);
  }
}
