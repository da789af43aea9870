/*
 * Typed handle to the views of the layout_banner_carousel resource, exposing its RecyclerView and
 * ShimmerFrameLayout as final fields. The inflate overloads build a new view tree from that
 * layout, and the bind overloads wrap a tree that is already inflated. The overloads without a
 * component argument pass DataBindingUtil's default component and forward to the deprecated ones
 * that take it. A subclass resolves the views and passes them to the protected constructor.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renretix.baseui.components.views.ShimmerFrameLayout;
import com.renretix.detail.R;

/**
 * Binding for layout_banner_carousel.
 */
public abstract class LayoutBannerCarouselBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerBanner;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  /**
   * The caller must resolve both views before this runs. The fields are final, so they cannot be
   * reassigned afterwards.
   */
  protected LayoutBannerCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerBanner, ShimmerFrameLayout shimmerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerBanner = recyclerBanner;
    this.shimmerContainer = shimmerContainer;
  }

  @NonNull
  public static LayoutBannerCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBannerCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned binding's
    // root is not added to it.
    return ViewDataBinding.<LayoutBannerCarouselBinding>inflateInternal(inflater, R.layout.layout_banner_carousel, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBannerCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBannerCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutBannerCarouselBinding>inflateInternal(inflater, R.layout.layout_banner_carousel, null, false, component);
  }

  public static LayoutBannerCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBannerCarouselBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutBannerCarouselBinding)bind(component, view, R.layout.layout_banner_carousel);
  }
}
