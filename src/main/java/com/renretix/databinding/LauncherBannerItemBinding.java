/*
 * Gives callers typed access to the three views of launcher_banner_item: the root RelativeLayout,
 * the banner ImageView and a shimmer view. There are no bindable variables, so callers set these
 * views directly. All static entry points end in ViewDataBinding.inflateInternal or the framework
 * bind with R.layout.launcher_banner_item, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
 * Binding for R.layout.launcher_banner_item: one final field for each view of the layout that has an id.
 */
public abstract class LauncherBannerItemBinding extends ViewDataBinding {
  /**
   * Root of the layout, slot 0 of the mapped views.
   */
  @NonNull
  public final android.widget.RelativeLayout relativeImage;

  /**
   * Slot 1, located by R.id.iv_launcher_banner.
   */
  @NonNull
  public final android.widget.ImageView ivLauncherBanner;

  /**
   * Slot 2, typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View shimmer;

  /**
   * The views arrive already cast from the subclass's mapped array, and _localFieldCount is 0
   * there.
   */
  protected LauncherBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout relativeImage,
      android.widget.ImageView ivLauncherBanner,
      android.view.View shimmer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relativeImage = relativeImage;
    this.ivLauncherBanner = ivLauncherBanner;
    this.shimmer = shimmer;
  }

  /**
   * attachToRoot true adds the new view to root.
   */
  @NonNull
  public static LauncherBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LauncherBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LauncherBannerItemBinding>inflateInternal(inflater, R.layout.launcher_banner_item, root, attachToRoot, component);
  }

  /**
   * No parent and not attached; uses the default component.
   */
  @NonNull
  public static LauncherBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LauncherBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LauncherBannerItemBinding>inflateInternal(inflater, R.layout.launcher_banner_item, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout.
   */
  public static LauncherBannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LauncherBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LauncherBannerItemBinding)bind(component, view, R.layout.launcher_banner_item);
  }
}
