/*
 * Declares the typed holder for the search fragment layout: two FrameLayout content areas, a done
 * button and a ConstraintLayout header. Each field is final and set by the constructor from views
 * the subclass maps by id. inflate creates the view from R.layout.location_flow_fragment_search,
 * and bind wraps a root already inflated from that layout. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent(), so each path ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind.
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
 * Typed access to the views of location_flow_fragment_search. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class LocationFlowFragmentSearchBinding extends ViewDataBinding {
  /**
   * The view with id autocomplete_content.
   */
  @NonNull
  public final android.widget.FrameLayout autocompleteContent;

  @NonNull
  public final com.renretix.baseui.views.PeyaButton btnDone;

  /**
   * The view with id cl_header_drag.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clHeaderDrag;

  /**
   * The view with id map_content.
   */
  @NonNull
  public final android.widget.FrameLayout mapContent;

  /**
   * The view parameters are in the same order as the fields, and the subclass must pass its mapped
   * slots in that order.
   */
  protected LocationFlowFragmentSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout autocompleteContent,
      com.renretix.baseui.views.PeyaButton btnDone,
      androidx.constraintlayout.widget.ConstraintLayout clHeaderDrag,
      android.widget.FrameLayout mapContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autocompleteContent = autocompleteContent;
    this.btnDone = btnDone;
    this.clHeaderDrag = clHeaderDrag;
    this.mapContent = mapContent;
  }

  @NonNull
  public static LocationFlowFragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The binding comes back whether or not attachToRoot adds the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowFragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A null component is handed on unchanged.
    return ViewDataBinding.<LocationFlowFragmentSearchBinding>inflateInternal(inflater, R.layout.location_flow_fragment_search, root, attachToRoot, component);
  }

  @NonNull
  public static LocationFlowFragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationFlowFragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LocationFlowFragmentSearchBinding>inflateInternal(inflater, R.layout.location_flow_fragment_search, null, false, component);
  }

  /**
   * view must be the root of an inflated location_flow_fragment_search, tagged layout/location_flow_fragment_search_0.
   */
  public static LocationFlowFragmentSearchBinding bind(@NonNull View view) {
    // view must come from this layout, or the cast in the overload below fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationFlowFragmentSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id given here is what bind matches against.
    return (LocationFlowFragmentSearchBinding)bind(component, view, R.layout.location_flow_fragment_search);
  }
}
