/*
 * Binds the item_view_all_card_cuisine layout, which exposes no id'd child views, so the binding
 * offers only the root held by ViewDataBinding. The short inflate and bind overloads fill in
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass
 * R.layout.item_view_all_card_cuisine to the base class helpers. ItemViewAllCardCuisineBindingImpl
 * supplies the concrete behaviour.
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
 * Holds the views with an id in the item_view_all_card_cuisine layout.
 */
public abstract class ItemViewAllCardCuisineBinding extends ViewDataBinding {
  /**
   * No view parameters, as the layout declares no child ids.
   */
  protected ItemViewAllCardCuisineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemViewAllCardCuisineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root and attachToRoot behave as in LayoutInflater; a null root leaves the view detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemViewAllCardCuisineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemViewAllCardCuisineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemViewAllCardCuisineBinding>inflateInternal(inflater, R.layout.item_view_all_card_cuisine, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemViewAllCardCuisineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached: null root and attachToRoot false.
    return ViewDataBinding.<ItemViewAllCardCuisineBinding>inflateInternal(inflater, R.layout.item_view_all_card_cuisine, null, false, component);
  }

  public static ItemViewAllCardCuisineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemViewAllCardCuisineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_view_all_card_cuisine layout.
    return (ItemViewAllCardCuisineBinding)bind(component, view, R.layout.item_view_all_card_cuisine);
  }
}
