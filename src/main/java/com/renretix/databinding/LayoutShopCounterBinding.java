/*
 * Abstract binding type for the shop counter layout that holds the shop variable. Its static
 * inflate and bind helpers return a LayoutShopCounterBinding, and the data binding mapper picks
 * the concrete class for that layout id. The overloads without a component pass DataBindingUtil's
 * default component on to the deprecated ones.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.R;
import com.renretix.shoplist.cells.shopcounter.ShopCounterUiModel;

/**
 * Binding for R.layout.layout_shop_counter: the shop counter's text, from the variable shop.
 */
public abstract class LayoutShopCounterBinding extends ViewDataBinding {
  /**
   * Written by the subclass's setShop and read back unchanged by getShop.
   */
  @Bindable
  protected ShopCounterUiModel mShop;

  protected LayoutShopCounterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The generated subclass implements this; it also marks the text dirty and queues a rebind.
   */
  public abstract void setShop(@Nullable ShopCounterUiModel shop);

  @Nullable
  public ShopCounterUiModel getShop() {
    return mShop;
  }

  @NonNull
  public static LayoutShopCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShopCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_shop_counter into root, attaching it only if attachToRoot is
    // true, and returns the binding created for it.
    return ViewDataBinding.<LayoutShopCounterBinding>inflateInternal(inflater, R.layout.layout_shop_counter, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutShopCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShopCounterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view is inflated detached and gets no layout params from a parent.
    return ViewDataBinding.<LayoutShopCounterBinding>inflateInternal(inflater, R.layout.layout_shop_counter, null, false, component);
  }

  public static LayoutShopCounterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShopCounterBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the mapper's result; the view must be the root of a layout_shop_counter inflation.
    return (LayoutShopCounterBinding)bind(component, view, R.layout.layout_shop_counter);
  }
}
