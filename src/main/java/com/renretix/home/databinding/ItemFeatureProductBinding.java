/*
 * Gives typed access to the item_feature_product layout: its three id'd views and the item
 * variable, a SimpleFeatureProductItemUiModel. The inflate and bind factories pass this layout's
 * id to ViewDataBinding, and ItemFeatureProductBindingImpl provides setItem.
 */
package com.renretix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.home.R;

/**
 * Holds the views with an id in the item_feature_product layout and its variables.
 */
public abstract class ItemFeatureProductBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the views found by id.
   */
  @NonNull
  public final android.widget.LinearLayout containerFeatureProduct;

  @NonNull
  public final android.widget.ImageView imageProduct;

  @NonNull
  public final android.widget.TextView textProductName;

  /**
   * Written by the subclass's setItem; getItem returns it as is, null until set.
   */
  @Bindable
  protected com.renretix.home.ui.component.featureproduct.item.simple.SimpleFeatureProductItemUiModel mItem;

  /**
   * _localFieldCount counts watched observable fields; the Impl passes 0.
   */
  protected ItemFeatureProductBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout containerFeatureProduct, android.widget.ImageView imageProduct, android.widget.TextView textProductName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerFeatureProduct = containerFeatureProduct;
    this.imageProduct = imageProduct;
    this.textProductName = textProductName;
  }

  /**
   * Implementations must store the value in mItem, or getItem will not see it.
   */
  public abstract void setItem(@Nullable com.renretix.home.ui.component.featureproduct.item.simple.SimpleFeatureProductItemUiModel item);

  @Nullable
  public com.renretix.home.ui.component.featureproduct.item.simple.SimpleFeatureProductItemUiModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemFeatureProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The short overloads only add DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFeatureProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFeatureProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFeatureProductBinding>inflateInternal(inflater, R.layout.item_feature_product, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFeatureProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false: the view comes back detached.
    return ViewDataBinding.<ItemFeatureProductBinding>inflateInternal(inflater, R.layout.item_feature_product, null, false, component);
  }

  public static ItemFeatureProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeatureProductBinding bind(@NonNull View view, @Nullable Object component) {
    // When this module's DataBinderMapperImpl handles it, the root's tag must be
    // "layout/item_feature_product_0", else IllegalArgumentException; no tag throws
    // RuntimeException.
    return (ItemFeatureProductBinding)bind(component, view, R.layout.item_feature_product);
  }
}
