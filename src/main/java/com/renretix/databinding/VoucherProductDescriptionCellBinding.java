/*
 * Provides a typed binding for the voucher_product_description_cell layout through static inflate
 * and bind factories and exposes no fields. The short overloads supply DataBindingUtil's default
 * component and forward to the component-taking ones, which pass
 * R.layout.voucher_product_description_cell to ViewDataBinding so it can build the concrete
 * binding.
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
 * Binding for R.layout.voucher_product_description_cell: the layout has no views with ids and no variables.
 */
public abstract class VoucherProductDescriptionCellBinding extends ViewDataBinding {
  /**
   * Only a subclass calls this, passing its local field count through.
   */
  protected VoucherProductDescriptionCellBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static VoucherProductDescriptionCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the global default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoucherProductDescriptionCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The view is attached to root only when attachToRoot is true and root is not null.
    return ViewDataBinding.<VoucherProductDescriptionCellBinding>inflateInternal(inflater, R.layout.voucher_product_description_cell, root, attachToRoot, component);
  }

  @NonNull
  public static VoucherProductDescriptionCellBinding inflate(@NonNull LayoutInflater inflater) {
    // The cell comes back with no parent, so the caller must add it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VoucherProductDescriptionCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, the root view gets no layout params from a parent.
    return ViewDataBinding.<VoucherProductDescriptionCellBinding>inflateInternal(inflater, R.layout.voucher_product_description_cell, null, false, component);
  }

  public static VoucherProductDescriptionCellBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VoucherProductDescriptionCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this layout; the result is cast to this type.
    return (VoucherProductDescriptionCellBinding)bind(component, view, R.layout.voucher_product_description_cell);
  }
}
