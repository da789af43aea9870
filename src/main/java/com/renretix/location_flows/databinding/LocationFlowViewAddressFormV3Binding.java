/*
 * Gives typed access to the fieldsContainer LinearLayout of the v3 address-form layout, built by
 * inflating that layout or by binding a root already inflated from it. All overloads ending in
 * ViewDataBinding's inflateInternal or bind pass this layout's id, so the binding class the
 * library builds is the concrete subclass for this layout.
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
 * Typed access to the views of location_flow_view_address_form_v3. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class LocationFlowViewAddressFormV3Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout fieldsContainer;

  /**
   * The subclass supplies the container after finding it in the tree; the final field keeps that
   * reference for good.
   */
  protected LocationFlowViewAddressFormV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout fieldsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fieldsContainer = fieldsContainer;
  }

  @NonNull
  public static LocationFlowViewAddressFormV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil's default component is passed along and may be null if none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowViewAddressFormV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params; with true the new tree is also
    // added to root.
    return ViewDataBinding.<LocationFlowViewAddressFormV3Binding>inflateInternal(inflater, R.layout.location_flow_view_address_form_v3, root, attachToRoot, component);
  }

  @NonNull
  public static LocationFlowViewAddressFormV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowViewAddressFormV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attaching: the returned root stands alone until the caller adds it
    // somewhere.
    return ViewDataBinding.<LocationFlowViewAddressFormV3Binding>inflateInternal(inflater, R.layout.location_flow_view_address_form_v3, null, false, component);
  }

  /**
   * view must be the root of an inflated location_flow_view_address_form_v3, tagged layout/location_flow_view_address_form_v3_0.
   */
  public static LocationFlowViewAddressFormV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationFlowViewAddressFormV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The library decides the binding class from the root's layout tag, so the cast is valid only
    // for this layout.
    return (LocationFlowViewAddressFormV3Binding)bind(component, view, R.layout.location_flow_view_address_form_v3);
  }
}
