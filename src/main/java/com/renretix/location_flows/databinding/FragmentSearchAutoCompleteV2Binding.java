/*
 * Gives callers typed handles to the views of fragment_search_auto_complete_v2: a text input
 * layout, its edit box, an empty note and a result list. Every factory method resolves to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the v2 layout id. When the caller
 * gives no component, the methods fall back to DataBindingUtil.getDefaultComponent(). The four
 * public fields are final and are assigned only in the protected constructor, which the subclass
 * calls with views already located.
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
 * Typed access to the views of fragment_search_auto_complete_v2. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class FragmentSearchAutoCompleteV2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView emptyNote;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView resultRecycler;

  @NonNull
  public final android.widget.EditText searchBox;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout searchBoxInputLayout;

  protected FragmentSearchAutoCompleteV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView emptyNote,
      androidx.recyclerview.widget.RecyclerView resultRecycler,
      android.widget.EditText searchBox,
      com.google.android.material.textfield.TextInputLayout searchBoxInputLayout) {
    // Registers the root and the observable-field count with ViewDataLayer before the view fields
    // are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyNote = emptyNote;
    this.resultRecycler = resultRecycler;
    this.searchBox = searchBox;
    this.searchBoxInputLayout = searchBoxInputLayout;
  }

  @NonNull
  public static FragmentSearchAutoCompleteV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated tree to root. With false, root only shapes the layout
    // parameters, and the return value is the layout's own root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchAutoCompleteV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component parameter is an Object so that callers need not depend on
    // DataBindingComponent; ViewDataBinding casts it.
    return ViewDataBinding.<FragmentSearchAutoCompleteV2Binding>inflateInternal(inflater, R.layout.fragment_search_auto_complete_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSearchAutoCompleteV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchAutoCompleteV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root that has no parent layout
    // parameters.
    return ViewDataBinding.<FragmentSearchAutoCompleteV2Binding>inflateInternal(inflater, R.layout.fragment_search_auto_complete_v2, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_search_auto_complete_v2, tagged layout/fragment_search_auto_complete_v2_0.
   */
  public static FragmentSearchAutoCompleteV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchAutoCompleteV2Binding bind(@NonNull View view, @Nullable Object component) {
    // Works on a tree that is already inflated. The cast relies on the layout id picking the v2
    // binding class.
    return (FragmentSearchAutoCompleteV2Binding)bind(component, view, R.layout.fragment_search_auto_complete_v2);
  }
}
