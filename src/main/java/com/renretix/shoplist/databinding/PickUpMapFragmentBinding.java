/*
 * Entry points for the binding of the pick_up_map_fragment layout. Each inflate overload inflates
 * R.layout.pick_up_map_fragment through ViewDataBinding.inflateInternal, and bind wraps a view
 * that already holds that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it, so every path ends in
 * one of two library calls.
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
 * Holds the views with an id in the pick_up_map_fragment layout.
 */
public abstract class PickUpMapFragmentBinding extends ViewDataBinding {
  /**
   * The number of observable fields the subclass watches; the implementation passes 0.
   */
  protected PickUpMapFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PickUpMapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PickUpMapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PickUpMapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PickUpMapFragmentBinding>inflateInternal(inflater, R.layout.pick_up_map_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PickUpMapFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root comes back unattached, and the
    // layout params from its XML are not applied.
    return ViewDataBinding.<PickUpMapFragmentBinding>inflateInternal(inflater, R.layout.pick_up_map_fragment, null, false, component);
  }

  public static PickUpMapFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PickUpMapFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PickUpMapFragmentBinding)bind(component, view, R.layout.pick_up_map_fragment);
  }
}
