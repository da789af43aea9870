/*
 * Exposes the single complement text box of its layout, whether the layout is freshly inflated or
 * the caller already holds its root view. The four inflate overloads and two bind overloads all
 * end in ViewDataBinding's inflateInternal or bind with this layout id, and the library picks and
 * builds the concrete subclass that fills the protected constructor.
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
 * Typed access to the views of location_flow_input_field_complement. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class LocationFlowInputFieldComplementBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText complements;

  /**
   * Subclasses pass the located EditText; the field is final, so if that view is later removed and
   * replaced in the tree, complements still refers to the old one.
   */
  protected LocationFlowInputFieldComplementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText complements) {
    super(_bindingComponent, _root, _localFieldCount);
    this.complements = complements;
  }

  @NonNull
  public static LocationFlowInputFieldComplementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The component argument comes from DataBindingUtil's default, null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowInputFieldComplementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocationFlowInputFieldComplementBinding>inflateInternal(inflater, R.layout.location_flow_input_field_complement, root, attachToRoot, component);
  }

  @NonNull
  public static LocationFlowInputFieldComplementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowInputFieldComplementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root gets no layout params from a container and must be attached
    // by the caller.
    return ViewDataBinding.<LocationFlowInputFieldComplementBinding>inflateInternal(inflater, R.layout.location_flow_input_field_complement, null, false, component);
  }

  /**
   * view must be the root of an inflated location_flow_input_field_complement, tagged layout/location_flow_input_field_complement_0.
   */
  public static LocationFlowInputFieldComplementBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationFlowInputFieldComplementBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from the root's layout tag, so the cast only holds for
    // roots of this layout.
    return (LocationFlowInputFieldComplementBinding)bind(component, view, R.layout.location_flow_input_field_complement);
  }
}
