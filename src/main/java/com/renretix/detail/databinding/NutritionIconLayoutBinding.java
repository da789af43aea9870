/*
 * Base type for bindings of nutrition_icon_layout, exposing the layout's LinearLayout as
 * container. The constructor stores that view once. Static factories inflate the layout or wrap an
 * inflated view, passing the default DataBindingComponent unless an explicit component is given to
 * a deprecated overload.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.R;

/**
 * Binding for nutrition_icon_layout.
 */
public abstract class NutritionIconLayoutBinding extends ViewDataBinding {
  /**
   * This field is public and final and is set once by the constructor. In
   * NutritionIconLayoutBindingImpl it is the root view itself, taken from slot 0.
   */
  @NonNull
  public final LinearLayout container;

  protected NutritionIconLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static NutritionIconLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This forwards with the default component, keeping the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NutritionIconLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NutritionIconLayoutBinding>inflateInternal(inflater, R.layout.nutrition_icon_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NutritionIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NutritionIconLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach false, the root's XML layout parameters are ignored and the
    // view is not attached.
    return ViewDataBinding.<NutritionIconLayoutBinding>inflateInternal(inflater, R.layout.nutrition_icon_layout, null, false, component);
  }

  public static NutritionIconLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NutritionIconLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // This cast holds only when view is the root of a nutrition_icon_layout inflation.
    return (NutritionIconLayoutBinding)bind(component, view, R.layout.nutrition_icon_layout);
  }
}
