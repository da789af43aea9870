/*
 * Data binding base class for the services test screen's layout, exposing its recyclerView.
 * Callers use the static inflate and bind methods. Each overload without a component supplies
 * DataBindingUtil's default component and forwards to a deprecated overload. That overload
 * inflates or binds R.layout.activity_services and returns the result as this type.
 */
package com.renretix.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.payment.R;

/**
 * Typed access to the views of activity_services. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class ActivityServicesBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  /**
   * The generated subclass passes in the RecyclerView it found; the final field keeps that
   * reference for the binding's life.
   */
  protected ActivityServicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is forwarded unchanged; true makes root the parent of the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityServicesBinding>inflateInternal(inflater, R.layout.activity_services, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityServicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The one-argument form inflates with a null root and attachToRoot false, so the view has no
    // parent and no parent layout params are applied.
    return ViewDataBinding.<ActivityServicesBinding>inflateInternal(inflater, R.layout.activity_services, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_services, tagged layout/activity_services_0.
   */
  public static ActivityServicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityServicesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from activity_services, as the bind contract above requires.
    return (ActivityServicesBinding)bind(component, view, R.layout.activity_services);
  }
}
