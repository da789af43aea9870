/*
 * Holds the layout's two views and offers the static ways to get a binding: inflating the layout,
 * with or without a parent, or binding a view that is already inflated. Each overload without a
 * component passes DataBindingUtil's default component to its deprecated twin. The twin calls
 * ViewDataBinding's internal inflate or bind with this layout id. Because this class is abstract,
 * the object returned is always a subclass instance chosen for that layout.
 */
package com.renretix.ncr_banners.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.renretix.ncr_banners.R;

/**
 * Binding for R.layout.branded_banners_carousel_component_layout: one final field for each view of the layout that has an id.
 */
public abstract class BrandedBannersCarouselComponentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerViewItems;

  /**
   * Subclasses pass in the views they have already found. _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected BrandedBannersCarouselComponentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container,
      RecyclerView recyclerViewItems) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerViewItems = recyclerViewItems;
  }

  /**
   * These follow LayoutInflater rules: with attachToRoot false, the root only supplies layout
   * params and the view is returned unattached.
   */
  @NonNull
  public static BrandedBannersCarouselComponentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BrandedBannersCarouselComponentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BrandedBannersCarouselComponentLayoutBinding>inflateInternal(inflater, R.layout.branded_banners_carousel_component_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BrandedBannersCarouselComponentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BrandedBannersCarouselComponentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return ViewDataBinding.<BrandedBannersCarouselComponentLayoutBinding>inflateInternal(inflater, R.layout.branded_banners_carousel_component_layout, null, false, component);
  }

  public static BrandedBannersCarouselComponentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from branded_banners_carousel_component_layout and still carry that layout's root tag, or the mapper rejects it.
   */
  @Deprecated
  public static BrandedBannersCarouselComponentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only because the mapper returns this binding's type for this layout id.
    return (BrandedBannersCarouselComponentLayoutBinding)bind(component, view, R.layout.branded_banners_carousel_component_layout);
  }
}
