/*
 * Base type for bindings of layout_tag_delivery_by, holding four bindable values: a delivery flag,
 * a message, an icon drawable and a click listener. The getters return the protected fields
 * directly. The setters are abstract, so the concrete binding can record which value changed and
 * schedule a rebind. Static factories inflate the layout or wrap an inflated view, using the
 * default DataBindingComponent unless one is passed.
 */
package com.renretix.detail.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.R;

/**
 * Binding for layout_tag_delivery_by, with the variables vendorDelivery, message, iconImage, OnTagClick.
 */
public abstract class LayoutTagDeliveryByBinding extends ViewDataBinding {
  /**
   * The concrete binding reads these protected fields during a rebind. Assigning one directly sets
   * no dirty bit, so no view changes until some other rebind runs. vendorDelivery is a boxed
   * Boolean, so it can be null as well as true or false.
   */
  @Bindable
  protected Boolean mVendorDelivery;

  @Bindable
  protected String mMessage;

  @Bindable
  protected Drawable mIconImage;

  @Bindable
  protected View.OnClickListener mOnTagClick;

  protected LayoutTagDeliveryByBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * An implementation stores the value, marks its dirty bit and requests a rebind; the paired
   * getter only returns the stored field.
   */
  public abstract void setVendorDelivery(@Nullable Boolean vendorDelivery);

  @Nullable
  public Boolean getVendorDelivery() {
    return mVendorDelivery;
  }

  public abstract void setMessage(@Nullable String message);

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  public abstract void setIconImage(@Nullable Drawable iconImage);

  @Nullable
  public Drawable getIconImage() {
    return mIconImage;
  }

  public abstract void setOnTagClick(@Nullable View.OnClickListener OnTagClick);

  @Nullable
  public View.OnClickListener getOnTagClick() {
    return mOnTagClick;
  }

  @NonNull
  public static LayoutTagDeliveryByBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, but it uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTagDeliveryByBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTagDeliveryByBinding>inflateInternal(inflater, R.layout.layout_tag_delivery_by, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTagDeliveryByBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTagDeliveryByBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This inflates without a parent, so the root's XML layout parameters are dropped and the
    // caller must attach the view itself.
    return ViewDataBinding.<LayoutTagDeliveryByBinding>inflateInternal(inflater, R.layout.layout_tag_delivery_by, null, false, component);
  }

  public static LayoutTagDeliveryByBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTagDeliveryByBinding bind(@NonNull View view, @Nullable Object component) {
    // This cast holds only when view is the root of a layout_tag_delivery_by inflation.
    return (LayoutTagDeliveryByBinding)bind(component, view, R.layout.layout_tag_delivery_by);
  }
}
