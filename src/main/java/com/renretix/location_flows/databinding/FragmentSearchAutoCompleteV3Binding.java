/*
 * Gives typed access to the views of fragment_search_auto_complete_v3 and holds an
 * AutoCompleteViewModel slot. Besides the search box, its input layout, the empty note and the
 * result list, the v3 layout adds a close image. Inflation and binding go through ViewDataBinding
 * with the v3 layout id, defaulting the component to DataBindingUtil.getDefaultComponent(). The
 * view model is stored by the subclass's setViewModel and read back by getViewModel. setVariable
 * with BR.viewModel reaches the same setter.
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
 * Typed access to the views of fragment_search_auto_complete_v3. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class FragmentSearchAutoCompleteV3Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView btnClose;

  @NonNull
  public final android.widget.TextView emptyNote;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView resultRecycler;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText searchBox;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout searchBoxInputLayout;

  @Bindable
  protected com.renretix.location_flows.businesslogic.viewmodels.autocomplete.AutoCompleteViewModel mViewModel;

  protected FragmentSearchAutoCompleteV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView btnClose,
      android.widget.TextView emptyNote,
      androidx.recyclerview.widget.RecyclerView resultRecycler,
      com.google.android.material.textfield.TextInputEditText searchBox,
      com.google.android.material.textfield.TextInputLayout searchBoxInputLayout) {
    // The observable-field count passed here stays 0 even with a view model, because the view
    // model itself is not observed for field changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.emptyNote = emptyNote;
    this.resultRecycler = resultRecycler;
    this.searchBox = searchBox;
    this.searchBoxInputLayout = searchBoxInputLayout;
  }

  @NonNull
  public static FragmentSearchAutoCompleteV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout parameters and is not given the new
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchAutoCompleteV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchAutoCompleteV3Binding>inflateInternal(inflater, R.layout.fragment_search_auto_complete_v3, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchAutoCompleteV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchAutoCompleteV3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The result has no parent, so the caller attaches it and decides its layout parameters.
    return ViewDataBinding.<FragmentSearchAutoCompleteV3Binding>inflateInternal(inflater, R.layout.fragment_search_auto_complete_v3, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_search_auto_complete_v3, tagged layout/fragment_search_auto_complete_v3_0.
   */
  public static FragmentSearchAutoCompleteV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchAutoCompleteV3Binding bind(@NonNull View view, @Nullable Object component) {
    // Maps an existing tree rather than inflating one. The view model stays null until it is set.
    return (FragmentSearchAutoCompleteV3Binding)bind(component, view, R.layout.fragment_search_auto_complete_v3);
  }

  /**
   * Implemented in the subclass, which stores the value, marks the binding dirty and notifies
   * property listeners.
   */
  public abstract void setViewModel(@Nullable com.renretix.location_flows.businesslogic.viewmodels.autocomplete.AutoCompleteViewModel viewModel);

  @Nullable
  public com.renretix.location_flows.businesslogic.viewmodels.autocomplete.AutoCompleteViewModel getViewModel() {
    // Returns null until setViewModel or setVariable(BR.viewModel, …) stores a value.
    return mViewModel;
  }
}
