/*
 * Exposes the toolbar and the FrameLayout of the location_flow_activity_user_address_form layout,
 * and supplies static inflate and bind factories for it. Each inflate overload funnels into
 * inflateInternal with R.layout.location_flow_activity_user_address_form. Each bind overload
 * funnels into the base class bind with that id. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The root container is not a field and is reached through
 * the binding's root view.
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
 * Typed access to the views of location_flow_activity_user_address_form. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class LocationFlowActivityUserAddressFormBinding extends ViewDataBinding {
  /**
   * The toolbar has the project's own CustomPrimaryToolbar type, so the view in the layout must be
   * that class for the subclass cast to succeed.
   */
  @NonNull
  public final com.renretix.baseui.components.views.CustomPrimaryToolbar customPrimaryToolbar;

  /**
   * fragmentContainer is an empty FrameLayout slot whose children are added elsewhere, because
   * this binding binds nothing into it.
   */
  @NonNull
  public final android.widget.FrameLayout fragmentContainer;

  /**
   * The order is toolbar, then frame; the subclass shown passes 0 observed fields.
   */
  protected LocationFlowActivityUserAddressFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.renretix.baseui.components.views.CustomPrimaryToolbar customPrimaryToolbar,
      android.widget.FrameLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customPrimaryToolbar = customPrimaryToolbar;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static LocationFlowActivityUserAddressFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root with attachToRoot false only lends layout parameters, while true also
    // attaches the result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowActivityUserAddressFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocationFlowActivityUserAddressFormBinding>inflateInternal(inflater, R.layout.location_flow_activity_user_address_form, root, attachToRoot, component);
  }

  @NonNull
  public static LocationFlowActivityUserAddressFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowActivityUserAddressFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view comes back with no parent, which suits a call from setContentView.
    return ViewDataBinding.<LocationFlowActivityUserAddressFormBinding>inflateInternal(inflater, R.layout.location_flow_activity_user_address_form, null, false, component);
  }

  /**
   * view must be the root of an inflated location_flow_activity_user_address_form, tagged layout/location_flow_activity_user_address_form_0.
   */
  public static LocationFlowActivityUserAddressFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationFlowActivityUserAddressFormBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id names the layout the view should come from, and the cast narrows the returned
    // binding.
    return (LocationFlowActivityUserAddressFormBinding)bind(component, view, R.layout.location_flow_activity_user_address_form);
  }
}
