/*
 * Gives typed access to the four id-bearing views of activity_tabbed_search (a search bar, tab
 * strip, toolbar and view pager). Static factories inflate that layout or attach a binding to a
 * view inflated from it. The two-argument and one-argument forms fill in DataBindingUtil's default
 * component and forward to the deprecated forms, which alone name the layout id.
 */
package com.renretix.shoplist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.shoplist.R;

/**
 * Holds the views with an id in the activity_tabbed_search layout.
 */
public abstract class ActivityTabbedSearchBinding extends ViewDataBinding {
  @NonNull
  public final com.renretix.baseui.views.PeyaSearchView searchExtendedBar;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabs;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * The subclass passes the views in slot order 1 to 4, matching these parameters, and each field
   * is assigned once.
   */
  protected ActivityTabbedSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, com.renretix.baseui.views.PeyaSearchView searchExtendedBar, com.google.android.material.tabs.TabLayout tabs, androidx.appcompat.widget.Toolbar toolbar, androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchExtendedBar = searchExtendedBar;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityTabbedSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTabbedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTabbedSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false only borrows root, if given, for
    // layout parameters.
    return ViewDataBinding.<ActivityTabbedSearchBinding>inflateInternal(inflater, R.layout.activity_tabbed_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityTabbedSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflating without a parent leaves the view detached, so the caller adds it to a hierarchy.
    return ViewDataBinding.<ActivityTabbedSearchBinding>inflateInternal(inflater, R.layout.activity_tabbed_search, null, false, component);
  }

  public static ActivityTabbedSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTabbedSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view coming from activity_tabbed_search.
    return (ActivityTabbedSearchBinding)bind(component, view, R.layout.activity_tabbed_search);
  }
}
