/*
 * Base type for the pickup-card binding. It exposes buttonShowPickupMap and textPickupCardMessage,
 * both TextViews, as public final fields and declares no bindable variables. inflate builds the
 * tree from R.layout.layout_pickup_card, and bind wraps a tree that already exists. The short
 * overloads supply DataBindingUtil.getDefaultComponent() and delegate to the overloads that take a
 * component.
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
 * Holds the views with an id in the layout_pickup_card layout.
 */
public abstract class LayoutPickupCardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView buttonShowPickupMap;

  @NonNull
  public final android.widget.TextView textPickupCardMessage;

  /**
   * Views are resolved by the subclass before this runs and are stored as given; the fields are
   * final, so they cannot be swapped later.
   */
  protected LayoutPickupCardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView buttonShowPickupMap, android.widget.TextView textPickupCardMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonShowPickupMap = buttonShowPickupMap;
    this.textPickupCardMessage = textPickupCardMessage;
  }

  @NonNull
  public static LayoutPickupCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default component; inflation happens in the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutPickupCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPickupCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Attaches the new tree to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutPickupCardBinding>inflateInternal(inflater, R.layout.layout_pickup_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutPickupCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutPickupCardBinding>inflateInternal(inflater, R.layout.layout_pickup_card, null, false, component);
  }

  public static LayoutPickupCardBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPickupCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base bind pick the matching binding for the view.
    return (LayoutPickupCardBinding)bind(component, view, R.layout.layout_pickup_card);
  }
}
