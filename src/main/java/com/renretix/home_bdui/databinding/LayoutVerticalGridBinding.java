/*
 * Gives typed access to the single id-bearing view of layout_vertical_grid, a FlexboxLayout from
 * the flexbox library. Every inflate and bind overload ends in ViewDataBinding with that layout
 * id. The shorter overloads pass DataBindingUtil's default component.
 */
package com.renretix.home_bdui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.home_bdui.R;

/**
 * Holds the views with an id in the layout_vertical_grid layout.
 */
public abstract class LayoutVerticalGridBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.flexbox.FlexboxLayout verticalsGrid;

  /**
   * There is only one view field, which the subclass finds and casts before calling here.
   */
  protected LayoutVerticalGridBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.flexbox.FlexboxLayout verticalsGrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.verticalsGrid = verticalsGrid;
  }

  @NonNull
  public static LayoutVerticalGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutVerticalGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVerticalGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes the nullable root and component through unchanged.
    return ViewDataBinding.<LayoutVerticalGridBinding>inflateInternal(inflater, R.layout.layout_vertical_grid, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutVerticalGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutVerticalGridBinding>inflateInternal(inflater, R.layout.layout_vertical_grid, null, false, component);
  }

  public static LayoutVerticalGridBinding bind(@NonNull View view) {
    // Wraps an already inflated layout_vertical_grid tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVerticalGridBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutVerticalGridBinding)bind(component, view, R.layout.layout_vertical_grid);
  }
}
