/*
 * Wraps the px_layout_shop_localsearch_header layout in a binding type, obtained by inflation or
 * by binding a view already inflated from it. Convenience overloads resolve DataBindingUtil's
 * default component and forward. The deprecated component-taking versions call ViewDataBinding
 * with this layout's resource id and return the binding under this abstract type.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.R;

/**
 * Binding for px_layout_shop_localsearch_header.
 */
public abstract class PxLayoutShopLocalsearchHeaderBinding extends ViewDataBinding {
  protected PxLayoutShopLocalsearchHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PxLayoutShopLocalsearchHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same parent and attachment semantics as the four-argument form; only the component is filled
    // in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PxLayoutShopLocalsearchHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PxLayoutShopLocalsearchHeaderBinding>inflateInternal(inflater, R.layout.px_layout_shop_localsearch_header, root, attachToRoot, component);
  }

  @NonNull
  public static PxLayoutShopLocalsearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PxLayoutShopLocalsearchHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root comes back unattached and without container layout params.
    return ViewDataBinding.<PxLayoutShopLocalsearchHeaderBinding>inflateInternal(inflater, R.layout.px_layout_shop_localsearch_header, null, false, component);
  }

  public static PxLayoutShopLocalsearchHeaderBinding bind(@NonNull View view) {
    // Pass a view inflated from this layout; the default component is used.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PxLayoutShopLocalsearchHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base bind's result for this layout id.
    return (PxLayoutShopLocalsearchHeaderBinding)bind(component, view, R.layout.px_layout_shop_localsearch_header);
  }
}
