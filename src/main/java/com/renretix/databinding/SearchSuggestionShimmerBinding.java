/*
 * Provides the ways to get a binding for the search suggestion shimmer: inflate creates a fresh
 * tree from R.layout.search_suggestion_shimmer, and bind wraps one that already exists.
 * Component-free overloads fetch DataBindingUtil's default component and forward to the deprecated
 * overloads, which use the ViewDataBinding helpers.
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
 * Binding for R.layout.search_suggestion_shimmer: the layout has no views with ids and no variables.
 */
public abstract class SearchSuggestionShimmerBinding extends ViewDataBinding {
  /**
   * There are no views to store, so the arguments go straight to ViewDataBinding.
   */
  protected SearchSuggestionShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SearchSuggestionShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component comes from DataBindingUtil.setDefaultComponent and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchSuggestionShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root may be null; when it is not, it provides LayoutParams for the shimmer's root view, and
    // attachToRoot decides whether the view is added to it.
    return ViewDataBinding.<SearchSuggestionShimmerBinding>inflateInternal(inflater, R.layout.search_suggestion_shimmer, root, attachToRoot, component);
  }

  @NonNull
  public static SearchSuggestionShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchSuggestionShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so the root's layout_ attributes are dropped.
    return ViewDataBinding.<SearchSuggestionShimmerBinding>inflateInternal(inflater, R.layout.search_suggestion_shimmer, null, false, component);
  }

  public static SearchSuggestionShimmerBinding bind(@NonNull View view) {
    // Passing the default component gives the same result as calling the deprecated overload with
    // that component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchSuggestionShimmerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of a search_suggestion_shimmer tree, since the binding is looked
    // up by that layout id.
    return (SearchSuggestionShimmerBinding)bind(component, view, R.layout.search_suggestion_shimmer);
  }
}
