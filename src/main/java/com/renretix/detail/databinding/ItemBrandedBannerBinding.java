/*
 * Exposes the banner image of item_branded_banner and one bindable click listener. The listener is
 * set through the abstract setOnClick, which the concrete subclass implements, and getOnClick
 * reads it back from the stored field. Every inflate overload ends in inflateInternal, which
 * inflates the layout and builds its binding, while bind wraps an inflated view. Overloads without
 * a component pass DataBindingUtil's default one.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.detail.R;

/**
 * Binding for item_branded_banner, with the variables onClick.
 */
public abstract class ItemBrandedBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageBanner;

  /**
   * Null until setOnClick runs; the getter returns whatever was last stored, including null.
   */
  @Bindable
  protected View.OnClickListener mOnClick;

  protected ItemBrandedBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBanner = imageBanner;
  }

  public abstract void setOnClick(@Nullable View.OnClickListener onClick);

  @Nullable
  public View.OnClickListener getOnClick() {
    return mOnClick;
  }

  @NonNull
  public static ItemBrandedBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBrandedBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters and the caller adds the
    // root.
    return ViewDataBinding.<ItemBrandedBannerBinding>inflateInternal(inflater, R.layout.item_branded_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBrandedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBrandedBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemBrandedBannerBinding>inflateInternal(inflater, R.layout.item_branded_banner, null, false, component);
  }

  public static ItemBrandedBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBrandedBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks which binding the mapper builds, and the cast expects it to be this one.
    return (ItemBrandedBannerBinding)bind(component, view, R.layout.item_branded_banner);
  }
}
