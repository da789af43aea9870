/*
 * Declares the typed view holder for the product_detail_variation layout: five final fields expose
 * the root LinearLayout, a CoordinatorLayout and three nested bindings for included layouts, and
 * the constructor fills all five once. The static bind and inflate overloads resolve the layout
 * resource and hand it to the base class with a binding component. They then cast the result back
 * to this type, so callers get this class rather than the plain base type.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.R;

public abstract class ProductDetailVariationBinding extends ViewDataBinding {
  @NonNull
  public final ProductDetailAppBarBinding appBarContainer;

  @NonNull
  public final ContentProductDetailBinding contentProductDetailContainer;

  @NonNull
  public final CoordinatorLayout coordinatorProductDetailContainer;

  @NonNull
  public final BottomContentProductDetailBinding footerContainer;

  @NonNull
  public final LinearLayout relativeLayoutProductDetailContainer;

  /**
   * Only subclasses call this, passing in views they have already located; the local field count
   * tells the base class how many observed slots to allocate.
   */
  protected ProductDetailVariationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProductDetailAppBarBinding appBarContainer, ContentProductDetailBinding contentProductDetailContainer,
      CoordinatorLayout coordinatorProductDetailContainer, BottomContentProductDetailBinding footerContainer,
      LinearLayout relativeLayoutProductDetailContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarContainer = appBarContainer;
    this.contentProductDetailContainer = contentProductDetailContainer;
    this.coordinatorProductDetailContainer = coordinatorProductDetailContainer;
    this.footerContainer = footerContainer;
    this.relativeLayoutProductDetailContainer = relativeLayoutProductDetailContainer;
  }

  /**
   * Binds an existing view tree that must have been inflated from product_detail_variation, using
   * the default component.
   */
  public static ProductDetailVariationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProductDetailVariationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload, filling in the default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductDetailVariationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProductDetailVariationBinding)bind(component, view, R.layout.product_detail_variation);
  }

  @Deprecated
  @NonNull
  public static ProductDetailVariationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ProductDetailVariationBinding)inflateInternal(inflater, R.layout.product_detail_variation, root, attachToRoot, component);
  }

  @NonNull
  public static ProductDetailVariationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProductDetailVariationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return (ProductDetailVariationBinding)inflateInternal(inflater, R.layout.product_detail_variation, null, false, component);
  }
}
