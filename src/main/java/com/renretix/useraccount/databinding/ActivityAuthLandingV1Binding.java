/*
 * Holds the bound views and the view-model variable of the auth landing layout, and offers the
 * static ways to get that binding. The inflate overloads that take no component pass
 * DataBindingUtil's default one. All of them then ask ViewDataBinding to inflate this layout and
 * build its concrete binding, while the bind overloads do the same for a view that is already
 * inflated. The host then gives its view model to setVm, which a subclass implements to store mVm
 * and schedule a rebind.
 */
package com.renretix.useraccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.useraccount.R;

/**
 * Typed access to the views of activity_auth_landing_v1 and its variables. Each field is the view with the matching id,
 * found once when the layout is inflated or bound.
 */
public abstract class ActivityAuthLandingV1Binding extends ViewDataBinding {
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout bgImage;

  @NonNull
  public final android.widget.ImageView logo;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Marked Bindable, so notifyPropertyChanged with the vm id reaches listeners of this binding; it
   * stays null until setVm is first called.
   */
  @Bindable
  protected com.renretix.useraccount.v1.delivery.auth.AuthLandingViewModel mVm;

  /**
   * The views arrive already found by the subclass; _localFieldCount tells the base class how many
   * observable fields to track.
   */
  protected ActivityAuthLandingV1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.coordinatorlayout.widget.CoordinatorLayout bgImage,
      android.widget.ImageView logo,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImage = bgImage;
    this.logo = logo;
    this.toolbar = toolbar;
  }

  public abstract void setVm(@Nullable com.renretix.useraccount.v1.delivery.auth.AuthLandingViewModel vm);

  @Nullable
  public com.renretix.useraccount.v1.delivery.auth.AuthLandingViewModel getVm() {
    // Returns the last value given to setVm, which may be null.
    return mVm;
  }

  @NonNull
  public static ActivityAuthLandingV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthLandingV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAuthLandingV1Binding>inflateInternal(inflater, R.layout.activity_auth_landing_v1, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuthLandingV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuthLandingV1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false means the caller must add the returned root to a
    // container.
    return ViewDataBinding.<ActivityAuthLandingV1Binding>inflateInternal(inflater, R.layout.activity_auth_landing_v1, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_auth_landing_v1, tagged layout/activity_auth_landing_v1_0.
   */
  public static ActivityAuthLandingV1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuthLandingV1Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class build the binding for this layout before it is cast to
    // this type.
    return (ActivityAuthLandingV1Binding)bind(component, view, R.layout.activity_auth_landing_v1);
  }
}
