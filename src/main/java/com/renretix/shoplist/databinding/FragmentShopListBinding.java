/*
 * Exposes the fragment_shop_list layout's list, loading animation and pull-to-refresh container as
 * typed fields of a ViewDataBinding. The short inflate and bind overloads fill in
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass
 * R.layout.fragment_shop_list to the base class helpers. FragmentShopListBindingImpl finds the
 * three views in the inflated tree and passes them into the protected constructor, so every field
 * is set before any caller sees the binding.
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
 * Holds the views with an id in the fragment_shop_list layout.
 */
public abstract class FragmentShopListBinding extends ViewDataBinding {
  /**
   * The view mapped under R.id.list_of_components; final and set only by the constructor.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listOfComponents;

  /**
   * A Lottie animation view mapped under R.id.progress_bar.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView progressBar;

  /**
   * The SwipeRefreshLayout mapped under R.id.swipe_refresh_layout.
   */
  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Argument order must match the order in which FragmentShopListBindingImpl casts its bindings
   * array: slots 1, 2, 3.
   */
  protected FragmentShopListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView listOfComponents, com.airbnb.lottie.LottieAnimationView progressBar, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listOfComponents = listOfComponents;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static FragmentShopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a null root the result is left unattached, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentShopListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentShopListBinding>inflateInternal(inflater, R.layout.fragment_shop_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentShopListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and no parent layout parameters.
    return ViewDataBinding.<FragmentShopListBinding>inflateInternal(inflater, R.layout.fragment_shop_list, null, false, component);
  }

  public static FragmentShopListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShopListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_shop_list layout, since the result is cast to this type.
    return (FragmentShopListBinding)bind(component, view, R.layout.fragment_shop_list);
  }
}
