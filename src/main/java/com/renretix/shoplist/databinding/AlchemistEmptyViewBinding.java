/*
 * Exposes the button, image and message text of alchemist_empty_view as final fields. Static
 * factories inflate the layout or wrap a view already inflated from it. All overloads reach
 * ViewDataBinding with the alchemist_empty_view layout id, and those lacking a component argument
 * insert DataBindingUtil's default one first.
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
 * Holds the views with an id in the alchemist_empty_view layout.
 */
public abstract class AlchemistEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button buttonActionEmptyShopList;

  @NonNull
  public final android.widget.ImageView imageEmptyShopList;

  @NonNull
  public final android.widget.TextView textMessageEmptyShopList;

  /**
   * The subclass passes the views found in slots 1 to 3; their types differ, so a wrong order
   * fails to compile.
   */
  protected AlchemistEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button buttonActionEmptyShopList, android.widget.ImageView imageEmptyShopList, android.widget.TextView textMessageEmptyShopList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonActionEmptyShopList = buttonActionEmptyShopList;
    this.imageEmptyShopList = imageEmptyShopList;
    this.textMessageEmptyShopList = textMessageEmptyShopList;
  }

  @NonNull
  public static AlchemistEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlchemistEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlchemistEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false, or a null root, leaves it detached
    // for the caller to place.
    return ViewDataBinding.<AlchemistEmptyViewBinding>inflateInternal(inflater, R.layout.alchemist_empty_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AlchemistEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Equivalent to the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<AlchemistEmptyViewBinding>inflateInternal(inflater, R.layout.alchemist_empty_view, null, false, component);
  }

  public static AlchemistEmptyViewBinding bind(@NonNull View view) {
    // Uses the default component; the view should be the root of an alchemist_empty_view layout
    // for the cast below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlchemistEmptyViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (AlchemistEmptyViewBinding)bind(component, view, R.layout.alchemist_empty_view);
  }
}
