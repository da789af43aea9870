/*
 * Gives typed access to the two id'd views of the item_banner_launcher layout, which has no
 * variables. The inflate and bind factories all pass this layout's id to ViewDataBinding, and
 * ItemBannerLauncherBindingImpl builds the object.
 */
package com.renretix.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.home.R;

/**
 * Holds the views with an id in the item_banner_launcher layout.
 */
public abstract class ItemBannerLauncherBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the views found by id.
   */
  @NonNull
  public final android.widget.ImageView imageLauncherBanner;

  @NonNull
  public final android.widget.RelativeLayout relativeImage;

  /**
   * _localFieldCount counts watched observable fields; the Impl passes 0.
   */
  protected ItemBannerLauncherBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageLauncherBanner, android.widget.RelativeLayout relativeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLauncherBanner = imageLauncherBanner;
    this.relativeImage = relativeImage;
  }

  @NonNull
  public static ItemBannerLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The short overloads only fill in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBannerLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBannerLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBannerLauncherBinding>inflateInternal(inflater, R.layout.item_banner_launcher, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBannerLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view unattached.
    return ViewDataBinding.<ItemBannerLauncherBinding>inflateInternal(inflater, R.layout.item_banner_launcher, null, false, component);
  }

  public static ItemBannerLauncherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBannerLauncherBinding bind(@NonNull View view, @Nullable Object component) {
    // When this module's DataBinderMapperImpl handles it, a root whose tag is not
    // "layout/item_banner_launcher_0" throws IllegalArgumentException and an untagged root throws
    // RuntimeException.
    return (ItemBannerLauncherBinding)bind(component, view, R.layout.item_banner_launcher);
  }
}
