/*
 * Declares the binding for content_delivery_time, which exposes no views as fields and only the
 * root through the base class. Every inflate overload reaches ViewDataBinding.inflateInternal and
 * every bind overload reaches ViewDataBinding.bind with this layout id. The component defaults to
 * DataBindingUtil.getDefaultComponent(). A concrete subclass provides the instance.
 */
package com.renretix.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.checkout.R;

/**
 * Binding for content_delivery_time.
 */
public abstract class ContentDeliveryTimeBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout has no id-mapped views.
   */
  protected ContentDeliveryTimeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ContentDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are forwarded as given, so attachToRoot true adds the inflated layout
    // to root.
    return ViewDataBinding.<ContentDeliveryTimeBinding>inflateInternal(inflater, R.layout.content_delivery_time, root, attachToRoot, component);
  }

  @NonNull
  public static ContentDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ContentDeliveryTimeBinding>inflateInternal(inflater, R.layout.content_delivery_time, null, false, component);
  }

  public static ContentDeliveryTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentDeliveryTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from content_delivery_time for the cast to hold.
    return (ContentDeliveryTimeBinding)bind(component, view, R.layout.content_delivery_time);
  }
}
