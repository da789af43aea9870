/*
 * Exposes the carousel layout's action text, title text and RecyclerView as final fields. Static
 * factories obtain a binding either by inflating alchemist_carousel_view or by wrapping a view
 * already inflated from it. Non-deprecated overloads add DataBindingUtil's default component and
 * forward to the deprecated ones, which hand the layout id to ViewDataBinding.
 */
package com.renretix.shoplist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.shoplist.R;

/**
 * Holds the views with an id in the alchemist_carousel_view layout.
 */
public abstract class AlchemistCarouselViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView carouselAction;

  @NonNull
  public final android.widget.TextView carouselTitle;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView listCarouselComponent;

  /**
   * carouselAction precedes carouselTitle, matching slots 1 and 2 in the subclass, and both are
   * TextViews, so swapping them would still compile.
   */
  protected AlchemistCarouselViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView carouselAction, android.widget.TextView carouselTitle, androidx.recyclerview.widget.RecyclerView listCarouselComponent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselAction = carouselAction;
    this.carouselTitle = carouselTitle;
    this.listCarouselComponent = listCarouselComponent;
  }

  @NonNull
  public static AlchemistCarouselViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AlchemistCarouselViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AlchemistCarouselViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view joins root or only takes layout parameters
    // from it.
    return ViewDataBinding.<AlchemistCarouselViewBinding>inflateInternal(inflater, R.layout.alchemist_carousel_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AlchemistCarouselViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned view is detached and has no parent layout parameters.
    return ViewDataBinding.<AlchemistCarouselViewBinding>inflateInternal(inflater, R.layout.alchemist_carousel_view, null, false, component);
  }

  public static AlchemistCarouselViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AlchemistCarouselViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of alchemist_carousel_view.
    return (AlchemistCarouselViewBinding)bind(component, view, R.layout.alchemist_carousel_view);
  }
}
