/*
 * Declares the typed holder for the second search fragment layout: map and autocomplete
 * FrameLayouts, a nested binding for the included address-detail bottom sheet, and a @Bindable
 * SearchViewModel variable. The view model is set through the abstract setViewModel, which the
 * subclass uses to wire the bottom sheet's clicks, and it is read back through getViewModel.
 * Instances come from inflate on R.layout.location_flow_fragment_search_v2 or from bind on a root
 * already inflated from it. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on.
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
 * Typed access to the views of location_flow_fragment_search_v2 and its variables. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class LocationFlowFragmentSearchV2Binding extends ViewDataBinding {
  /**
   * The view with id autocomplete_content.
   */
  @NonNull
  public final android.widget.FrameLayout autocompleteContent;

  /**
   * A whole binding of the included layout, not a view; its searchBox and btnContinue are reached
   * through it.
   */
  @NonNull
  public final com.renretix.location_flows.databinding.LocationFlowBottomSheetAddressDetailBinding bottomSheet;

  /**
   * The view with id map_content.
   */
  @NonNull
  public final android.widget.FrameLayout mapContent;

  @Bindable
  protected com.renretix.location_flows.businesslogic.viewmodels.map.SearchViewModel mViewModel;

  /**
   * The subclass must pass its slots in this parameter order: autocomplete, bottom sheet, map.
   */
  protected LocationFlowFragmentSearchV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout autocompleteContent,
      com.renretix.location_flows.databinding.LocationFlowBottomSheetAddressDetailBinding bottomSheet,
      android.widget.FrameLayout mapContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autocompleteContent = autocompleteContent;
    this.bottomSheet = bottomSheet;
    this.mapContent = mapContent;
  }

  /**
   * Accepts null, which in the subclass removes the bottom sheet's click listeners on the next
   * rebind.
   */
  public abstract void setViewModel(@Nullable com.renretix.location_flows.businesslogic.viewmodels.map.SearchViewModel viewModel);

  @Nullable
  public com.renretix.location_flows.businesslogic.viewmodels.map.SearchViewModel getViewModel() {
    // Null until setViewModel is called with a value.
    return mViewModel;
  }

  @NonNull
  public static LocationFlowFragmentSearchV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The binding comes back whether or not the view is attached to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowFragmentSearchV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A null component is handed on unchanged.
    return ViewDataBinding.<LocationFlowFragmentSearchV2Binding>inflateInternal(inflater, R.layout.location_flow_fragment_search_v2, root, attachToRoot, component);
  }

  @NonNull
  public static LocationFlowFragmentSearchV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowFragmentSearchV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LocationFlowFragmentSearchV2Binding>inflateInternal(inflater, R.layout.location_flow_fragment_search_v2, null, false, component);
  }

  /**
   * view must be the root of an inflated location_flow_fragment_search_v2, tagged layout/location_flow_fragment_search_v2_0.
   */
  public static LocationFlowFragmentSearchV2Binding bind(@NonNull View view) {
    // view must be a root inflated from this layout, or the cast in the overload below fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationFlowFragmentSearchV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Matches view against this layout id before casting.
    return (LocationFlowFragmentSearchV2Binding)bind(component, view, R.layout.location_flow_fragment_search_v2);
  }
}
