/*
 * Typed handle for launcher_banner with no view fields or values of its own beyond the
 * ViewDataBinding base. The static inflate and bind methods all end in
 * ViewDataBinding.inflateInternal or the framework bind with R.layout.launcher_banner. Those
 * without a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.R;

/**
 * Binding for R.layout.launcher_banner: the layout has no views with ids and no variables.
 */
public abstract class LauncherBannerBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 here, since nothing in the layout is observed.
   */
  protected LauncherBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * attachToRoot true adds the inflated view to root.
   */
  @NonNull
  public static LauncherBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id to the framework; the type argument decides the returned binding type.
   */
  @NonNull
  @Deprecated
  public static LauncherBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LauncherBannerBinding>inflateInternal(inflater, R.layout.launcher_banner, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static LauncherBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LauncherBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LauncherBannerBinding>inflateInternal(inflater, R.layout.launcher_banner, null, false, component);
  }

  /**
   * Wraps a view already inflated from launcher_banner instead of creating a new one.
   */
  public static LauncherBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LauncherBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (LauncherBannerBinding)bind(component, view, R.layout.launcher_banner);
  }
}
