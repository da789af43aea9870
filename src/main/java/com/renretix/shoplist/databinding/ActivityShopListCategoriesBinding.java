/*
 * Exposes the id-bearing views of activity_shop_list_categories, a RecyclerView, a loader and the
 * app bar, as final fields. Static methods obtain a binding either by inflating the layout or by
 * wrapping a view already inflated from it. Every overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with this layout id, and the shorter forms supply DataBindingUtil's
 * default component.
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
 * Holds the views with an id in the activity_shop_list_categories layout.
 */
public abstract class ActivityShopListCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listOfComponents;

  @NonNull
  public final com.renretix.baseui.views.PeyaLoaderSplash progressBar;

  @NonNull
  public final com.renretix.shoplist.view.customviews.ShopListAppBar shopListAppBarContainer;

  /**
   * Invoked only by a subclass that has already located these views in the tree; each field is set
   * once here.
   */
  protected ActivityShopListCategoriesBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView listOfComponents, com.renretix.baseui.views.PeyaLoaderSplash progressBar, com.renretix.shoplist.view.customviews.ShopListAppBar shopListAppBarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listOfComponents = listOfComponents;
    this.progressBar = progressBar;
    this.shopListAppBarContainer = shopListAppBarContainer;
  }

  @NonNull
  public static ActivityShopListCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShopListCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShopListCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root, and root, when given, also supplies
    // layout parameters.
    return ViewDataBinding.<ActivityShopListCategoriesBinding>inflateInternal(inflater, R.layout.activity_shop_list_categories, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityShopListCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is used, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityShopListCategoriesBinding>inflateInternal(inflater, R.layout.activity_shop_list_categories, null, false, component);
  }

  public static ActivityShopListCategoriesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopListCategoriesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an activity_shop_list_categories layout.
    return (ActivityShopListCategoriesBinding)bind(component, view, R.layout.activity_shop_list_categories);
  }
}
