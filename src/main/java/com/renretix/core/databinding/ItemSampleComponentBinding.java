/*
 * Gives typed entry points to the item_sample_component layout, whose root is its only view, so
 * there are no view fields. Each inflate or bind overload without a component argument fetches the
 * default binding component and forwards to the overload that takes one, which does the work
 * through the base class.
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
 * Holds the item_sample_component layout: the plain cell of a backend sample component.
 */
public abstract class ItemSampleComponentBinding extends ViewDataBinding {
  /**
   * The local field count goes to the base class, which sizes its slots for observed fields from
   * it.
   */
  protected ItemSampleComponentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSampleComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added under root; with false, root is used only
    // to build the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSampleComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSampleComponentBinding>inflateInternal(inflater, R.layout.item_sample_component, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSampleComponentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so layout parameters written on the root in XML are
    // not applied until the view is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSampleComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSampleComponentBinding>inflateInternal(inflater, R.layout.item_sample_component, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_sample_component, since the lookup is keyed by
   * that layout id.
   */
  public static ItemSampleComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSampleComponentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup goes by R.layout.item_sample_component.
    return (ItemSampleComponentBinding)bind(component, view, R.layout.item_sample_component);
  }
}
