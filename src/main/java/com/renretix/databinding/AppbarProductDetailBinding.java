/*
 * Provides static factories for appbar_product_detail that either inflate the layout or wrap a
 * tree already inflated from it; the binding exposes no views or variables. Each overload lacking
 * a component argument forwards to its twin with DataBindingUtil.getDefaultComponent(), so
 * inflateInternal or bind always receives this same layout id.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.R;

/**
 * Binding for R.layout.appbar_product_detail: the layout has no views with ids and no variables.
 */
public abstract class AppbarProductDetailBinding extends ViewDataBinding {
  /**
   * Subclasses call this with the count of observable fields the base class should track.
   */
  protected AppbarProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AppbarProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppbarProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false only uses root for the top view's layout
    // parameters.
    return ViewDataBinding.<AppbarProductDetailBinding>inflateInternal(inflater, R.layout.appbar_product_detail, root, attachToRoot, component);
  }

  @NonNull
  public static AppbarProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppbarProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching: the caller must place the returned root view in a container.
    return ViewDataBinding.<AppbarProductDetailBinding>inflateInternal(inflater, R.layout.appbar_product_detail, null, false, component);
  }

  public static AppbarProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppbarProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on the top view of an appbar_product_detail tree, where the layout's binding can
    // be looked up.
    return (AppbarProductDetailBinding)bind(component, view, R.layout.appbar_product_detail);
  }
}
