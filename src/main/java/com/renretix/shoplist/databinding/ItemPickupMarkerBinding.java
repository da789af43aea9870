/*
 * Binds the item_pickup_marker layout, which exposes no id'd child views, so only the root held by
 * ViewDataBinding is reachable. The short inflate and bind overloads fill in DataBindingUtil's
 * default component and forward to the deprecated overloads, which pass
 * R.layout.item_pickup_marker to the base class helpers; ItemPickupMarkerBindingImpl is the
 * concrete subclass.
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
 * Holds the views with an id in the item_pickup_marker layout.
 */
public abstract class ItemPickupMarkerBinding extends ViewDataBinding {
  /**
   * Only the observed-field count is forwarded; the layout has no child views to pass.
   */
  protected ItemPickupMarkerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPickupMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A null root leaves the result unattached, per LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPickupMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPickupMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPickupMarkerBinding>inflateInternal(inflater, R.layout.item_pickup_marker, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPickupMarkerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters apply.
    return ViewDataBinding.<ItemPickupMarkerBinding>inflateInternal(inflater, R.layout.item_pickup_marker, null, false, component);
  }

  public static ItemPickupMarkerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPickupMarkerBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be an item_pickup_marker root for the cast to hold.
    return (ItemPickupMarkerBinding)bind(component, view, R.layout.item_pickup_marker);
  }
}
