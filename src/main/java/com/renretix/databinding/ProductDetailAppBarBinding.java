/*
 * Supplies the entry points for a binding to the product detail app bar layout: inflate builds a
 * new tree from R.layout.product_detail_app_bar, and bind wraps an existing one. Overloads that
 * take no component use DataBindingUtil's default component and delegate to the deprecated
 * overloads, which in turn call the ViewDataBinding helpers.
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
 * Binding for R.layout.product_detail_app_bar: the layout has no views with ids and no variables.
 */
public abstract class ProductDetailAppBarBinding extends ViewDataBinding {
  /**
   * Only the root is involved, so there are no view fields to assign.
   */
  protected ProductDetailAppBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ProductDetailAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component comes from DataBindingUtil.setDefaultComponent and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDetailAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If root is non-null it lends LayoutParams to the app bar's root view, and attachToRoot
    // decides whether the view is added to it.
    return ViewDataBinding.<ProductDetailAppBarBinding>inflateInternal(inflater, R.layout.product_detail_app_bar, root, attachToRoot, component);
  }

  @NonNull
  public static ProductDetailAppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDetailAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the app bar's root view is returned detached and without LayoutParams
    // from its layout_ attributes.
    return ViewDataBinding.<ProductDetailAppBarBinding>inflateInternal(inflater, R.layout.product_detail_app_bar, null, false, component);
  }

  public static ProductDetailAppBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductDetailAppBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a product_detail_app_bar tree, the layout id the
    // library uses to find the binding.
    return (ProductDetailAppBarBinding)bind(component, view, R.layout.product_detail_app_bar);
  }
}
