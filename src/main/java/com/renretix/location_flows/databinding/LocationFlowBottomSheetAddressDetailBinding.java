/*
 * Declares the typed view holder for the address-detail bottom sheet: a continue button, a
 * RecyclerView of user addresses and a search text input, each final and set once by the
 * constructor. Callers get an instance from inflate, which inflates
 * R.layout.location_flow_bottom_sheet_address_detail and wraps it, or from bind, which wraps a
 * view already inflated from that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on, so every path ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind. The concrete subclass fills the three fields with the views it maps by
 * id.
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
 * Typed access to the views of location_flow_bottom_sheet_address_detail. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class LocationFlowBottomSheetAddressDetailBinding extends ViewDataBinding {
  @NonNull
  public final com.renretix.baseui.views.PeyaButton btnContinue;

  /**
   * The list view only; setting its adapter and items is left to the caller.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvUserAddresses;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText searchBox;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks, and the subclass
   * shown passes 0.
   */
  protected LocationFlowBottomSheetAddressDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.renretix.baseui.views.PeyaButton btnContinue,
      androidx.recyclerview.widget.RecyclerView rvUserAddresses,
      com.google.android.material.textfield.TextInputEditText searchBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.rvUserAddresses = rvUserAddresses;
    this.searchBox = searchBox;
  }

  @NonNull
  public static LocationFlowBottomSheetAddressDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root, and the binding is still what comes
    // back.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowBottomSheetAddressDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A null component is passed through unchanged.
    return ViewDataBinding.<LocationFlowBottomSheetAddressDetailBinding>inflateInternal(inflater, R.layout.location_flow_bottom_sheet_address_detail, root, attachToRoot, component);
  }

  @NonNull
  public static LocationFlowBottomSheetAddressDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new view is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowBottomSheetAddressDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root, the layout params on the layout's root element are not resolved against a
    // container.
    return ViewDataBinding.<LocationFlowBottomSheetAddressDetailBinding>inflateInternal(inflater, R.layout.location_flow_bottom_sheet_address_detail, null, false, component);
  }

  /**
   * view must be the root of an inflated location_flow_bottom_sheet_address_detail, tagged layout/location_flow_bottom_sheet_address_detail_0.
   */
  public static LocationFlowBottomSheetAddressDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationFlowBottomSheetAddressDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from this layout, whose id is the one passed
    // here.
    return (LocationFlowBottomSheetAddressDetailBinding)bind(component, view, R.layout.location_flow_bottom_sheet_address_detail);
  }
}
