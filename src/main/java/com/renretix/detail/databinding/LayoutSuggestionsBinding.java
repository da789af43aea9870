/*
 * Inflation and bind helpers for layout_suggestions that return this abstract type, which exposes
 * no view fields or variables. Overloads without a component delegate to those with one, passing
 * DataBindingUtil.getDefaultComponent().
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.R;

/**
 * Binding for layout_suggestions.
 */
public abstract class LayoutSuggestionsBinding extends ViewDataBinding {
  /**
   * The field count is forwarded to ViewDataBinding; LayoutSuggestionsBindingImpl passes 0.
   */
  protected LayoutSuggestionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSuggestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates layout_suggestions under root, attaching it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSuggestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSuggestionsBinding>inflateInternal(inflater, R.layout.layout_suggestions, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSuggestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root.
    return ViewDataBinding.<LayoutSuggestionsBinding>inflateInternal(inflater, R.layout.layout_suggestions, null, false, component);
  }

  public static LayoutSuggestionsBinding bind(@NonNull View view) {
    // Binds an existing root with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSuggestionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of layout_suggestions.
    return (LayoutSuggestionsBinding)bind(component, view, R.layout.layout_suggestions);
  }
}
