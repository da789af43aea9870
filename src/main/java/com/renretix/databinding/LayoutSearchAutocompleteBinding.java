/*
 * Supplies this layout's binding through two routes: inflate overloads that create the views, and
 * bind overloads that wrap a root that already exists. The convenience overloads fill in
 * DataBindingUtil's default component and forward to the deprecated ones. Those pass the layout id
 * to ViewDataBinding's internal inflate or bind.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.R;

/**
 * Binding for R.layout.layout_search_autocomplete: the layout has no views with ids and no variables.
 */
public abstract class LayoutSearchAutocompleteBinding extends ViewDataBinding {
  /**
   * The local field count is forwarded as is; the concrete binding decides it.
   */
  protected LayoutSearchAutocompleteBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSearchAutocompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout params and the view is returned on its
    // own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchAutocompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component may be null. The library picks the concrete binding class from the layout id.
    return ViewDataBinding.<LayoutSearchAutocompleteBinding>inflateInternal(inflater, R.layout.layout_search_autocomplete, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSearchAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchAutocompleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and no attach, so the root's layout params are not resolved against a
    // container.
    return ViewDataBinding.<LayoutSearchAutocompleteBinding>inflateInternal(inflater, R.layout.layout_search_autocomplete, null, false, component);
  }

  /**
   * The view must be the root of this layout that was inflated without data binding.
   */
  public static LayoutSearchAutocompleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchAutocompleteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when that view belongs to this layout.
    return (LayoutSearchAutocompleteBinding)bind(component, view, R.layout.layout_search_autocomplete);
  }
}
