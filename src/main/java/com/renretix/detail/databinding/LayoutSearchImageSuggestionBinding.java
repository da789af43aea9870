/*
 * Gives typed access to the view tree of layout_search_image_suggestion without exposing any child
 * view as a field. Overloads without a component take DataBindingUtil's default one and forward to
 * the component-taking overloads. Those inflate through ViewDataBinding.inflateInternal or wrap an
 * existing tree through ViewDataBinding.bind, both keyed by this layout's id.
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
 * Binding for layout_search_image_suggestion.
 */
public abstract class LayoutSearchImageSuggestionBinding extends ViewDataBinding {
  /**
   * Protected; instances come from inflate or bind.
   */
  protected LayoutSearchImageSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSearchImageSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchImageSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot then has no parent to add the tree to, and the tree is
    // returned unattached.
    return ViewDataBinding.<LayoutSearchImageSuggestionBinding>inflateInternal(inflater, R.layout.layout_search_image_suggestion, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSearchImageSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSearchImageSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutSearchImageSuggestionBinding>inflateInternal(inflater, R.layout.layout_search_image_suggestion, null, false, component);
  }

  public static LayoutSearchImageSuggestionBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSearchImageSuggestionBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSearchImageSuggestionBinding)bind(component, view, R.layout.layout_search_image_suggestion);
  }
}
