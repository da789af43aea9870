/*
 * Base type for the pickup-info-card binding. It holds no view fields and no variables, so its
 * only job is creating or finding instances. inflate builds the tree from
 * R.layout.layout_pickup_info_card, and bind wraps a tree that already exists. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() and forward to the overloads that
 * take one.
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
 * Holds the views with an id in the layout_pickup_info_card layout.
 */
public abstract class LayoutPickupInfoCardBinding extends ViewDataBinding {
  /**
   * Only the binding component, root and local field count are passed up; there are no views to
   * store.
   */
  protected LayoutPickupInfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutPickupInfoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPickupInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPickupInfoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutPickupInfoCardBinding>inflateInternal(inflater, R.layout.layout_pickup_info_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutPickupInfoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutPickupInfoCardBinding>inflateInternal(inflater, R.layout.layout_pickup_info_card, null, false, component);
  }

  public static LayoutPickupInfoCardBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPickupInfoCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding to build for this view.
    return (LayoutPickupInfoCardBinding)bind(component, view, R.layout.layout_pickup_info_card);
  }
}
