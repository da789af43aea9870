/*
 * Gathers the factory methods for a binding to the product detail quantity cell: inflate builds
 * the tree from R.layout.product_detail_quantity_cell, and bind wraps an existing one. Each
 * overload without a component fetches DataBindingUtil's default component and delegates to its
 * deprecated counterpart, which calls ViewDataBinding.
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
 * Binding for R.layout.product_detail_quantity_cell: the layout has no views with ids and no variables.
 */
public abstract class ProductDetailQuantityCellBinding extends ViewDataBinding {
  /**
   * No view fields exist, so this just passes its arguments on to ViewDataBinding.
   */
  protected ProductDetailQuantityCellBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ProductDetailQuantityCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component here is whatever DataBindingUtil.setDefaultComponent last stored,
    // which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDetailQuantityCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies the cell's LayoutParams even if attachToRoot is false, in which
    // case the cell is returned unattached.
    return ViewDataBinding.<ProductDetailQuantityCellBinding>inflateInternal(inflater, R.layout.product_detail_quantity_cell, root, attachToRoot, component);
  }

  @NonNull
  public static ProductDetailQuantityCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDetailQuantityCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The cell is inflated with no parent, so its root's layout_ attributes are not applied.
    return ViewDataBinding.<ProductDetailQuantityCellBinding>inflateInternal(inflater, R.layout.product_detail_quantity_cell, null, false, component);
  }

  public static ProductDetailQuantityCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductDetailQuantityCellBinding bind(@NonNull View view, @Nullable Object component) {
    // Pass the root of a product_detail_quantity_cell tree, since the binding is looked up by that
    // layout id.
    return (ProductDetailQuantityCellBinding)bind(component, view, R.layout.product_detail_quantity_cell);
  }
}
