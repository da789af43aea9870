/*
 * Gives typed access to the three views with ids in the shopper_card layout: the container, a
 * cross button and a description text. The layout has no bindable variables, so callers set text
 * and click listeners on these views themselves. Each inflate overload ends in
 * ViewDataBinding.inflateInternal for shopper_card, and each bind overload wraps a view already
 * inflated from that layout.
 */
package com.renretix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.home.R;

/**
 * Holds the views with an id in the shopper_card layout.
 */
public abstract class ShopperCardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout container;

  @NonNull
  public final android.widget.ImageView crossButton;

  @NonNull
  public final android.widget.TextView textViewDescription;

  /**
   * The views come already found in the inflated tree; this class only keeps them.
   */
  protected ShopperCardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout container, android.widget.ImageView crossButton, android.widget.TextView textViewDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.crossButton = crossButton;
    this.textViewDescription = textViewDescription;
  }

  @NonNull
  public static ShopperCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShopperCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShopperCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated card is added to root as well as bound.
    return ViewDataBinding.<ShopperCardBinding>inflateInternal(inflater, R.layout.shopper_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ShopperCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root is inflated detached and the caller adds it to a view group
    // itself.
    return ViewDataBinding.<ShopperCardBinding>inflateInternal(inflater, R.layout.shopper_card, null, false, component);
  }

  public static ShopperCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopperCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a shopper_card layout for this cast to hold.
    return (ShopperCardBinding)bind(component, view, R.layout.shopper_card);
  }
}
