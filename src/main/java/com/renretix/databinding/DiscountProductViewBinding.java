/*
 * Holds typed fields for the image and two texts of discount_product_view and the
 * DiscountProductViewModel bound to it, plus static factories that inflate the layout or wrap an
 * inflated tree. The subclass implements setDiscountViewModel, and getDiscountViewModel reads back
 * mDiscountViewModel. Overloads without a component forward with
 * DataBindingUtil.getDefaultComponent().
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.renretix.R;
import com.renretix.shopdetail.cells.discountproducts.DiscountProductViewModel;

/**
 * Binding for discount_product_view, with the variables discountViewModel.
 */
public abstract class DiscountProductViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageDiscProduct;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvProdDescription;

  @Bindable
  protected DiscountProductViewModel mDiscountViewModel;

  /**
   * Views come in alphabetical order of their names, and each goes to the field of the same name.
   */
  protected DiscountProductViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageDiscProduct, TextView tvOriginalPrice, TextView tvProdDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageDiscProduct = imageDiscProduct;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvProdDescription = tvProdDescription;
  }

  /**
   * The annotation allows a null model; getDiscountViewModel returns whatever the subclass stored.
   */
  public abstract void setDiscountViewModel(@Nullable DiscountProductViewModel discountViewModel);

  @Nullable
  public DiscountProductViewModel getDiscountViewModel() {
    return mDiscountViewModel;
  }

  @NonNull
  public static DiscountProductViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiscountProductViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root; with false, root only lends layout parameters.
    return ViewDataBinding.<DiscountProductViewBinding>inflateInternal(inflater, R.layout.discount_product_view, root, attachToRoot, component);
  }

  @NonNull
  public static DiscountProductViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DiscountProductViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching, so the caller places the returned top view itself.
    return ViewDataBinding.<DiscountProductViewBinding>inflateInternal(inflater, R.layout.discount_product_view, null, false, component);
  }

  public static DiscountProductViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiscountProductViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the top of a discount_product_view tree for this binding to be found.
    return (DiscountProductViewBinding)bind(component, view, R.layout.discount_product_view);
  }
}
