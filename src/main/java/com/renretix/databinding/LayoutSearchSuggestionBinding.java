/*
 * Builds this layout's binding, either by inflating it or by binding a root inflated elsewhere.
 * The overloads without a component fill in DataBindingUtil's default component and forward to the
 * deprecated ones. Those hand the layout id to ViewDataBinding's internal inflate or bind.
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
 * Binding for R.layout.layout_search_suggestion: the layout has no views with ids and no variables.
 */
public abstract class LayoutSearchSuggestionBinding extends ViewDataBinding {
  /**
   * Passes the local field count through; the concrete subclass picks it.
   */
  protected LayoutSearchSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root supplies only layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component may be null, and the library chooses the concrete binding from the layout id.
    return ViewDataBinding.<LayoutSearchSuggestionBinding>inflateInternal(inflater, R.layout.layout_search_suggestion, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the root's layout params are not resolved against a container.
    return ViewDataBinding.<LayoutSearchSuggestionBinding>inflateInternal(inflater, R.layout.layout_search_suggestion, null, false, component);
  }

  /**
   * Expects the root of this layout that was inflated without data binding.
   */
  public static LayoutSearchSuggestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchSuggestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view belongs to this layout.
    return (LayoutSearchSuggestionBinding)bind(component, view, R.layout.layout_search_suggestion);
  }
}
