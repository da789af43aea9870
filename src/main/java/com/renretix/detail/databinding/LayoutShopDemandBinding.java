/*
 * Base type for layout_shop_demand, exposing its close image and message text as final fields and
 * offering static ways to inflate the layout or bind an existing root. There are no bindable
 * variables, so any content or listener must be applied to the exposed views directly.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.R;

/**
 * Binding for layout_shop_demand.
 */
public abstract class LayoutShopDemandBinding extends ViewDataBinding {
  @NonNull
  public final ImageView shopDemandClose;

  @NonNull
  public final TextView shopDemandMessage;

  /**
   * Takes the two views from the subclass, which pulls them out of the mapped layout by id.
   */
  protected LayoutShopDemandBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView shopDemandClose, TextView shopDemandMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shopDemandClose = shopDemandClose;
    this.shopDemandMessage = shopDemandMessage;
  }

  @NonNull
  public static LayoutShopDemandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), the same component the two-argument
    // inflate uses.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutShopDemandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutShopDemandBinding>inflateInternal(inflater, R.layout.layout_shop_demand, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutShopDemandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutShopDemandBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false attach flag mean the returned root is not inside any view group
    // yet.
    return ViewDataBinding.<LayoutShopDemandBinding>inflateInternal(inflater, R.layout.layout_shop_demand, null, false, component);
  }

  public static LayoutShopDemandBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShopDemandBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build; the cast assumes the view is that
    // layout's root.
    return (LayoutShopDemandBinding)bind(component, view, R.layout.layout_shop_demand);
  }
}
