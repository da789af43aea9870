/*
 * Exposes the four views of layout_free_carousel_view, including the root LinearLayout as
 * generalView, along with inflate and bind entry points for that layout. The subclass fills the
 * fields from the mapped view array in its constructor. Overloads without a component argument
 * take the default binding component and delegate to the ones that use it.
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
 * Holds the views of the layout_free_carousel_view layout: a free carousel's whole view, its title, subtitle and horizontal list.
 */
public abstract class LayoutFreeCarouselViewBinding extends ViewDataBinding {
  /**
   * The horizontal list, filled from id carousel.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView carousel;

  /**
   * This is the layout's root, so hiding it or changing its padding affects title, subtitle and
   * list together.
   */
  @NonNull
  public final android.widget.LinearLayout generalView;

  /**
   * Filled from id subtitle; nothing is bound to it, so callers set its text.
   */
  @NonNull
  public final android.widget.TextView subtitle;

  /**
   * Filled from id title and likewise set by callers.
   */
  @NonNull
  public final android.widget.TextView title;

  /**
   * Stores the views as found. The argument order is carousel, root, subtitle, title, which
   * matches slots 3, 0, 2 and 1.
   */
  protected LayoutFreeCarouselViewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView carousel, android.widget.LinearLayout generalView, android.widget.TextView subtitle, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carousel = carousel;
    this.generalView = generalView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static LayoutFreeCarouselViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the carousel is added under root; with false, root only supplies the
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFreeCarouselViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFreeCarouselViewBinding>inflateInternal(inflater, R.layout.layout_free_carousel_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFreeCarouselViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's XML layout parameters wait until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFreeCarouselViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutFreeCarouselViewBinding>inflateInternal(inflater, R.layout.layout_free_carousel_view, null, false, component);
  }

  public static LayoutFreeCarouselViewBinding bind(@NonNull View view) {
    // The view must be the root of an inflated layout_free_carousel_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFreeCarouselViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFreeCarouselViewBinding)bind(component, view, R.layout.layout_free_carousel_view);
  }
}
