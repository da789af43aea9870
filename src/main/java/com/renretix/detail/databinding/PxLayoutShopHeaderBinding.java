/*
 * Provides px_layout_shop_header as a binding type built by inflating the layout or by binding an
 * existing view from it. Each overload without a component passes DataBindingUtil's default
 * component to its longer twin. The calls therefore behave alike apart from where the component
 * comes from.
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
 * Binding for px_layout_shop_header.
 */
public abstract class PxLayoutShopHeaderBinding extends ViewDataBinding {
  protected PxLayoutShopHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PxLayoutShopHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A null root is allowed here; attachToRoot matters only when a parent is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PxLayoutShopHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PxLayoutShopHeaderBinding>inflateInternal(inflater, R.layout.px_layout_shop_header, root, attachToRoot, component);
  }

  @NonNull
  public static PxLayoutShopHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PxLayoutShopHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent is null and attachToRoot false, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<PxLayoutShopHeaderBinding>inflateInternal(inflater, R.layout.px_layout_shop_header, null, false, component);
  }

  public static PxLayoutShopHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PxLayoutShopHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Result of the base bind for this layout id, narrowed to this type.
    return (PxLayoutShopHeaderBinding)bind(component, view, R.layout.px_layout_shop_header);
  }
}
