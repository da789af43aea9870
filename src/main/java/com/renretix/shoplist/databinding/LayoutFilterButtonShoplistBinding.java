/*
 * Exposes the layout_filter_button_shoplist layout's icon, count text and label text as typed
 * fields of a ViewDataBinding. The short inflate and bind overloads fill in DataBindingUtil's
 * default component and forward to the deprecated overloads, which pass
 * R.layout.layout_filter_button_shoplist to the base class helpers. A subclass supplies the three
 * views through the protected constructor, so all fields are set before the binding is handed out.
 */
package com.renretix.shoplist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.shoplist.R;

/**
 * Holds the views with an id in the layout_filter_button_shoplist layout.
 */
public abstract class LayoutFilterButtonShoplistBinding extends ViewDataBinding {
  /**
   * ImageView assigned once by the constructor; final, so it always refers to the same view.
   */
  @NonNull
  public final android.widget.ImageView filterButtonFilterIcon;

  /**
   * A TextView for the filter button's selected quantity; the binding writes nothing into it, so
   * callers set its text.
   */
  @NonNull
  public final android.widget.TextView filterButtonSelectedQuantity;

  /**
   * TextView for the label; set once by the constructor.
   */
  @NonNull
  public final android.widget.TextView textFilterLabel;

  /**
   * A subclass must pass the views in this order: icon, quantity text, label text; swapping the
   * two TextViews would compile but hand each field the other's view.
   */
  protected LayoutFilterButtonShoplistBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView filterButtonFilterIcon, android.widget.TextView filterButtonSelectedQuantity, android.widget.TextView textFilterLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterButtonFilterIcon = filterButtonFilterIcon;
    this.filterButtonSelectedQuantity = filterButtonSelectedQuantity;
    this.textFilterLabel = textFilterLabel;
  }

  @NonNull
  public static LayoutFilterButtonShoplistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A null root leaves the inflated view unattached, following LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFilterButtonShoplistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFilterButtonShoplistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFilterButtonShoplistBinding>inflateInternal(inflater, R.layout.layout_filter_button_shoplist, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutFilterButtonShoplistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached: null root and attachToRoot false.
    return ViewDataBinding.<LayoutFilterButtonShoplistBinding>inflateInternal(inflater, R.layout.layout_filter_button_shoplist, null, false, component);
  }

  public static LayoutFilterButtonShoplistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFilterButtonShoplistBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a layout_filter_button_shoplist layout, since the result is cast to
    // this type.
    return (LayoutFilterButtonShoplistBinding)bind(component, view, R.layout.layout_filter_button_shoplist);
  }
}
