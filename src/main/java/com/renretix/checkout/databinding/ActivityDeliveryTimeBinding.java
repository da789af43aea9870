/*
 * Gives typed access to the activity_delivery_time layout and its one RecyclerView. Static methods
 * either inflate that layout or wrap a view already inflated from it. Each overload without a
 * component argument fills in DataBindingUtil's default component and forwards to the deprecated
 * overload that takes one, which passes the layout resource to the ViewDataBinding base.
 */
package com.renretix.checkout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renretix.checkout.R;

/**
 * Binding for activity_delivery_time.
 */
public abstract class ActivityDeliveryTimeBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the layout's view with this id; it is not null after
   * construction.
   */
  @NonNull
  public final RecyclerView deliveryTimesList;

  protected ActivityDeliveryTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView deliveryTimesList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryTimesList = deliveryTimesList;
  }

  @NonNull
  public static ActivityDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null. When attachToRoot is true the new tree is added to root; otherwise root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDeliveryTimeBinding>inflateInternal(inflater, R.layout.activity_delivery_time, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached root with no parent layout
    // parameters.
    return ViewDataBinding.<ActivityDeliveryTimeBinding>inflateInternal(inflater, R.layout.activity_delivery_time, null, false, component);
  }

  public static ActivityDeliveryTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeliveryTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves a binding for this layout resource, and the cast narrows it to this
    // type.
    return (ActivityDeliveryTimeBinding)bind(component, view, R.layout.activity_delivery_time);
  }
}
