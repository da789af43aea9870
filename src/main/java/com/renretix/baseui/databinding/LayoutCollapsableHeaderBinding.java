/*
 * Declares the views of a collapsing header: a CollapsingToolbarLayout at the root, a FrameLayout
 * for the collapsing content and a Toolbar, plus static methods that inflate the layout or attach
 * to an inflated copy. There are no bindable variables, so callers configure these views through
 * the three fields directly.
 */
package com.renretix.baseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.baseui.R;

/**
 * Holds the views of the layout_collapsable_header layout: the collapsing toolbar layout, the content it collapses and the pinned toolbar.
 */
public abstract class LayoutCollapsableHeaderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout collapsingContent;

  @NonNull
  public final androidx.appcompat.widget.Toolbar collapsingToolbar;

  /**
   * The layout's root view, passed as slot 0 by the subclass.
   */
  @NonNull
  public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * No observable fields are tracked; the subclass passes 0 as the count.
   */
  protected LayoutCollapsableHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout collapsingContent, androidx.appcompat.widget.Toolbar collapsingToolbar, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingContent = collapsingContent;
    this.collapsingToolbar = collapsingToolbar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
  }

  @NonNull
  public static LayoutCollapsableHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCollapsableHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCollapsableHeaderBinding>inflateInternal(inflater, R.layout.layout_collapsable_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCollapsableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCollapsableHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so no layout params are applied until the root is added to a container.
    return ViewDataBinding.<LayoutCollapsableHeaderBinding>inflateInternal(inflater, R.layout.layout_collapsable_header, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_collapsable_header.
   */
  public static LayoutCollapsableHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCollapsableHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCollapsableHeaderBinding)bind(component, view, R.layout.layout_collapsable_header);
  }
}
