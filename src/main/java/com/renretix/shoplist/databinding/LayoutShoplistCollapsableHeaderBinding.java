/*
 * Base type for the collapsible shop-list header binding. It exposes collapsingToolbar, an
 * AppCompat Toolbar, and collapsingToolbarLayout, a Material CollapsingToolbarLayout, as public
 * final fields, and declares no variables. inflate builds the tree from
 * R.layout.layout_shoplist_collapsable_header, and bind wraps a tree that already exists. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent() and delegate to the
 * overloads that take one.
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
 * Holds the views with an id in the layout_shoplist_collapsable_header layout.
 */
public abstract class LayoutShoplistCollapsableHeaderBinding extends ViewDataBinding {
  /**
   * Resolved once at construction and never reassigned.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar collapsingToolbar;

  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * The subclass resolves both views before this runs; they are stored as given.
   */
  protected LayoutShoplistCollapsableHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.Toolbar collapsingToolbar, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
  }

  @NonNull
  public static LayoutShoplistCollapsableHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, then the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutShoplistCollapsableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutShoplistCollapsableHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Adds the header to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutShoplistCollapsableHeaderBinding>inflateInternal(inflater, R.layout.layout_shoplist_collapsable_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutShoplistCollapsableHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutShoplistCollapsableHeaderBinding>inflateInternal(inflater, R.layout.layout_shoplist_collapsable_header, null, false, component);
  }

  public static LayoutShoplistCollapsableHeaderBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShoplistCollapsableHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base bind choose the matching binding.
    return (LayoutShoplistCollapsableHeaderBinding)bind(component, view, R.layout.layout_shoplist_collapsable_header);
  }
}
