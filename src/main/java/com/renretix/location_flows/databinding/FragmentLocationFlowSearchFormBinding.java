/*
 * Declares the typed handle for fragment_location_flow_search_form: four views with ids plus a
 * SearchViewModel variable. Callers get one through the inflate or bind overloads, each ending in
 * the base library call with that layout id. They then pass in a view model through setViewModel,
 * which the concrete subclass implements to store it in mViewModel and schedule a rebind.
 * getViewModel only reads that field, so it returns null until setViewModel has run.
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
 * Typed access to the views of fragment_location_flow_search_form and its variables. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class FragmentLocationFlowSearchFormBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText address;

  @NonNull
  public final android.widget.EditText complements;

  @NonNull
  public final android.widget.LinearLayout content;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText notes;

  @Bindable
  protected com.renretix.location_flows.businesslogic.viewmodels.map.SearchViewModel mViewModel;

  /**
   * _localFieldCount is the number of LiveData slots the subclass watches;
   * FragmentLocationFlowSearchFormBindingImpl passes 3.
   */
  protected FragmentLocationFlowSearchFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText address,
      android.widget.EditText complements,
      android.widget.LinearLayout content,
      com.google.android.material.textfield.TextInputEditText notes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address = address;
    this.complements = complements;
    this.content = content;
    this.notes = notes;
  }

  /**
   * Callers must use this rather than writing mViewModel directly. Only the subclass's version
   * marks the binding dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable com.renretix.location_flows.businesslogic.viewmodels.map.SearchViewModel viewModel);

  @Nullable
  public com.renretix.location_flows.businesslogic.viewmodels.map.SearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLocationFlowSearchFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationFlowSearchFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A null root attaches nothing, even with attachToRoot true.
    return ViewDataBinding.<FragmentLocationFlowSearchFormBinding>inflateInternal(inflater, R.layout.fragment_location_flow_search_form, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocationFlowSearchFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLocationFlowSearchFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must add binding.getRoot() to a container itself.
    return ViewDataBinding.<FragmentLocationFlowSearchFormBinding>inflateInternal(inflater, R.layout.fragment_location_flow_search_form, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_location_flow_search_form, tagged layout/fragment_location_flow_search_form_0.
   */
  public static FragmentLocationFlowSearchFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLocationFlowSearchFormBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLocationFlowSearchFormBinding)bind(component, view, R.layout.fragment_location_flow_search_form);
  }
}
