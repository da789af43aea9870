/*
 * Base type for bindings of nutritions_facts_product_detail, exposing a LinearLayout named
 * layoutContainer and one bindable click listener. The getter reads the protected mOnClick
 * directly. The abstract setter is implemented by the concrete binding, which flags the change and
 * applies the listener to the root view. Static factories inflate the layout or wrap an inflated
 * view, using the default DataBindingComponent unless one is passed.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.R;

/**
 * Binding for nutritions_facts_product_detail, with the variables onClick.
 */
public abstract class NutritionsFactsProductDetailBinding extends ViewDataBinding {
  /**
   * This is a child view found by its id, not the root, and it is stored once by the constructor.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  /**
   * Writing this field directly sets no dirty bit, so the listener only reaches the view after
   * some other rebind. Use setOnClick instead.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  protected NutritionsFactsProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
  }

  /**
   * The implementation stores the listener, flags it and requests a rebind.
   */
  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static NutritionsFactsProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NutritionsFactsProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated; the component is passed through unchanged.
    return ViewDataBinding.<NutritionsFactsProductDetailBinding>inflateInternal(inflater, R.layout.nutritions_facts_product_detail, root, attachToRoot, component);
  }

  @NonNull
  public static NutritionsFactsProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NutritionsFactsProductDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the root's layout parameters from XML are dropped and the view is left
    // detached.
    return ViewDataBinding.<NutritionsFactsProductDetailBinding>inflateInternal(inflater, R.layout.nutritions_facts_product_detail, null, false, component);
  }

  public static NutritionsFactsProductDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NutritionsFactsProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // This cast holds only for the root view of a nutritions_facts_product_detail inflation.
    return (NutritionsFactsProductDetailBinding)bind(component, view, R.layout.nutritions_facts_product_detail);
  }
}
