/*
 * Declares the typed binding for the layout_add_product_component layout. It exposes the layout's
 * PeyaNumberPicker and the Button buttonAddToCart as fields. It has no bindable variables, so
 * callers wire these views directly. All the static inflate and bind overloads pass this layout's
 * id to ViewDataBinding, with DataBindingUtil's default component when none is given.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.R;
import com.renretix.detail.views.component.picker.PeyaNumberPicker;

/**
 * Binding for layout_add_product_component.
 */
public abstract class LayoutAddProductComponentBinding extends ViewDataBinding {
  @NonNull
  public final PeyaNumberPicker addProductNumberPicker;

  @NonNull
  public final Button buttonAddToCart;

  /**
   * Both views arrive already found by the subclass's mapping, from slots 1 and 2, and are kept as
   * final fields.
   */
  protected LayoutAddProductComponentBinding(Object _bindingComponent, View _root, int _localFieldCount, PeyaNumberPicker addProductNumberPicker, Button buttonAddToCart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addProductNumberPicker = addProductNumberPicker;
    this.buttonAddToCart = buttonAddToCart;
  }

  @NonNull
  public static LayoutAddProductComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the overload below with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAddProductComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAddProductComponentBinding>inflateInternal(inflater, R.layout.layout_add_product_component, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAddProductComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAddProductComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false mean the returned root is not added to any parent.
    return ViewDataBinding.<LayoutAddProductComponentBinding>inflateInternal(inflater, R.layout.layout_add_product_component, null, false, component);
  }

  public static LayoutAddProductComponentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAddProductComponentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout's id.
    return (LayoutAddProductComponentBinding)bind(component, view, R.layout.layout_add_product_component);
  }
}
