/*
 * Gives typed inflate and bind access to layout_divider_view, whose only view is its root, so the
 * class declares no view fields. Overloads without a component argument take the default binding
 * component and forward to the ones that use it.
 */
package com.renretix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.core.R;

/**
 * Holds the layout_divider_view layout: the line of a backend divider component.
 */
public abstract class LayoutDividerViewBinding extends ViewDataBinding {
  /**
   * There are no observable fields here; the count only tells the base class how many listener
   * slots to make.
   */
  protected LayoutDividerViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutDividerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the divider under root; false leaves it unattached but still uses
    // root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDividerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDividerViewBinding>inflateInternal(inflater, R.layout.layout_divider_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDividerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null root and no attaching, the divider's XML layout parameters are not applied until
    // it gets a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDividerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDividerViewBinding>inflateInternal(inflater, R.layout.layout_divider_view, null, false, component);
  }

  public static LayoutDividerViewBinding bind(@NonNull View view) {
    // Expects the root view of an inflated layout_divider_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDividerViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup by R.layout.layout_divider_view makes the cast hold.
    return (LayoutDividerViewBinding)bind(component, view, R.layout.layout_divider_view);
  }
}
