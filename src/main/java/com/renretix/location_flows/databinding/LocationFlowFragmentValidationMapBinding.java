/*
 * Gives callers one object holding the map view and the pin image of the validation-map layout,
 * either by inflating that layout or by wrapping a root view already inflated from it. Every
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with this layout id,
 * and the library then builds the concrete subclass, which locates the two views and hands them to
 * the protected constructor.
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
 * Typed access to the views of location_flow_fragment_validation_map. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class LocationFlowFragmentValidationMapBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView locationPin;

  @NonNull
  public final com.renretix.baseui.components.peyamap.PeyaMapView locationValidationMap;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the two views arrive
   * already located and, being final, keep pointing at the same objects for the binding's whole
   * life.
   */
  protected LocationFlowFragmentValidationMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView locationPin,
      com.renretix.baseui.components.peyamap.PeyaMapView locationValidationMap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationPin = locationPin;
    this.locationValidationMap = locationValidationMap;
  }

  @NonNull
  public static LocationFlowFragmentValidationMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which is null unless one has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowFragmentValidationMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends its layout params to the new tree; with true, the
    // tree is also added to root.
    return ViewDataBinding.<LocationFlowFragmentValidationMapBinding>inflateInternal(inflater, R.layout.location_flow_fragment_validation_map, root, attachToRoot, component);
  }

  @NonNull
  public static LocationFlowFragmentValidationMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowFragmentValidationMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root has no container layout params and the caller must
    // add it to a hierarchy.
    return ViewDataBinding.<LocationFlowFragmentValidationMapBinding>inflateInternal(inflater, R.layout.location_flow_fragment_validation_map, null, false, component);
  }

  /**
   * view must be the root of an inflated location_flow_fragment_validation_map, tagged layout/location_flow_fragment_validation_map_0.
   */
  public static LocationFlowFragmentValidationMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationFlowFragmentValidationMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The library chooses the binding class from the root's layout tag, so this cast holds only
    // for a root of this layout.
    return (LocationFlowFragmentValidationMapBinding)bind(component, view, R.layout.location_flow_fragment_validation_map);
  }
}
