/*
 * Gives typed access to the shelve product list and title inside the activity_shop_detail_extended
 * layout. Each inflate overload ends in inflateInternal, which inflates the layout and builds the
 * matching binding, while bind wraps a view tree that was already inflated. Overloads with no
 * component argument pass DataBindingUtil's default one. The concrete subclass finds both views
 * and hands them to the constructor, which stores them for the binding's whole life.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.R;

/**
 * Binding for activity_shop_detail_extended.
 */
public abstract class ActivityShopDetailExtendedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView shelveProducts;

  @NonNull
  public final TextView shelveTitle;

  /**
   * The local field count is passed on unchanged to ViewDataBinding, and both views must already
   * have been found in the inflated tree, as the fields are non-null.
   */
  protected ActivityShopDetailExtendedBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView shelveProducts, TextView shelveTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shelveProducts = shelveProducts;
    this.shelveTitle = shelveTitle;
  }

  @NonNull
  public static ActivityShopDetailExtendedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShopDetailExtendedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters and the new root stays
    // detached.
    return ViewDataBinding.<ActivityShopDetailExtendedBinding>inflateInternal(inflater, R.layout.activity_shop_detail_extended, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShopDetailExtendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityShopDetailExtendedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityShopDetailExtendedBinding>inflateInternal(inflater, R.layout.activity_shop_detail_extended, null, false, component);
  }

  public static ActivityShopDetailExtendedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShopDetailExtendedBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding mapper which binding to build for the given view.
    return (ActivityShopDetailExtendedBinding)bind(component, view, R.layout.activity_shop_detail_extended);
  }
}
