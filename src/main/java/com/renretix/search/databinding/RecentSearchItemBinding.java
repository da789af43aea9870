/*
 * Binding for the recent_search_item layout that exposes its one view with an id, lblRecentSearch.
 * Every inflate overload ends in inflateInternal with that layout id, and the overloads without a
 * component pass DataBindingUtil's default component. bind attaches to a view already inflated
 * from this layout instead of inflating a new one.
 */
package com.renretix.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.search.R;

/**
 * Holds the views with an id in the recent_search_item layout.
 */
public abstract class RecentSearchItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView lblRecentSearch;

  /**
   * The local field count goes to the base class, and the subclass constructor supplies the view
   * found in the layout.
   */
  protected RecentSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView lblRecentSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lblRecentSearch = lblRecentSearch;
  }

  @NonNull
  public static RecentSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so the parent and attachToRoot keep their meaning as
    // in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecentSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecentSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates recent_search_item and returns its binding, attached to root only
    // when attachToRoot is true.
    return ViewDataBinding.<RecentSearchItemBinding>inflateInternal(inflater, R.layout.recent_search_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecentSearchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view itself.
    return ViewDataBinding.<RecentSearchItemBinding>inflateInternal(inflater, R.layout.recent_search_item, null, false, component);
  }

  public static RecentSearchItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecentSearchItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a recent_search_item layout.
    return (RecentSearchItemBinding)bind(component, view, R.layout.recent_search_item);
  }
}
