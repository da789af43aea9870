/*
 * Exposes the three views of layout_carousel_view as public final fields and offers inflate and
 * bind entry points for that layout. The subclass constructor fills the fields from the mapped
 * view array. Overloads without a component argument use the default binding component and
 * delegate to the ones that take it, which inflate the layout or look it up by
 * R.layout.layout_carousel_view.
 */
package com.renretix.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.core.R;

/**
 * Holds the views of the layout_carousel_view layout: a backend carousel's title, its horizontal list and the list's page indicator.
 */
public abstract class LayoutCarouselViewBinding extends ViewDataBinding {
  /**
   * Filled from the view with id list_carousel_component and set once, in the constructor.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listCarouselComponent;

  /**
   * Page indicator paired with the list, filled from id rv_indicator.
   */
  @NonNull
  public final ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator rvIndicator;

  /**
   * Filled from id text_title_carousel; nothing is bound to it, so callers set its text.
   */
  @NonNull
  public final android.widget.TextView textTitleCarousel;

  /**
   * The views arrive already found by id, so this only stores them. The argument order is list,
   * indicator, title, which differs from their mapping slots 2, 3 and 1.
   */
  protected LayoutCarouselViewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView listCarouselComponent, ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator rvIndicator, android.widget.TextView textTitleCarousel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listCarouselComponent = listCarouselComponent;
    this.rvIndicator = rvIndicator;
    this.textTitleCarousel = textTitleCarousel;
  }

  @NonNull
  public static LayoutCarouselViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the carousel is added under root; with false, root only supplies the
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCarouselViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCarouselViewBinding>inflateInternal(inflater, R.layout.layout_carousel_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCarouselViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout parameters are dropped until the view is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCarouselViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCarouselViewBinding>inflateInternal(inflater, R.layout.layout_carousel_view, null, false, component);
  }

  /**
   * Works only on a view that is the root of an inflated layout_carousel_view.
   */
  public static LayoutCarouselViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCarouselViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by this layout id, which is what makes the cast hold.
    return (LayoutCarouselViewBinding)bind(component, view, R.layout.layout_carousel_view);
  }
}
