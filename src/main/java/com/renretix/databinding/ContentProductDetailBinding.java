/*
 * Holds typed references to the views and included cell bindings of the product detail content
 * layout, so callers reach views through fields instead of id lookups. The static inflate and bind
 * factories all resolve to one layout resource, content_product_detail, and a subclass fills the
 * final fields through the protected constructor. The four included cells are bindings themselves,
 * so their views are one level deeper, reached through each cell binding's own fields. Overloads
 * without a component argument fetch the default component from DataBindingUtil and pass it to the
 * deprecated overloads that accept one.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.R;
import com.renretix.baseui.views.PeyaCard;
import com.renretix.detail.views.component.nutritionfacts.NutritionFactsProductConfigurationCellLayout;

public abstract class ContentProductDetailBinding extends ViewDataBinding {
  /**
   * This is a child binding rather than a view: call binding methods on it, or reach the quantity
   * cell's views through its own fields.
   */
  @NonNull
  public final ProductDetailQuantityCellBinding buttonProductDetailQuantity;

  /**
   * This has the same binding type as discountCell because both inflate one cell layout, so the
   * two cells differ only by which field holds them.
   */
  @NonNull
  public final LayoutNcrCampaignProductdetailCellBinding deliveryFeeCell;

  @NonNull
  public final LayoutNcrCampaignProductdetailCellBinding discountCell;

  @NonNull
  public final VoucherProductDescriptionCellBinding layoutVoucherProduct;

  @NonNull
  public final LinearLayout linearScrollerProductOptions;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final NutritionFactsProductConfigurationCellLayout nutritionFacts;

  @NonNull
  public final LinearLayout nutritionFactsContainer;

  @NonNull
  public final PeyaCard productQuantityCardContainer;

  @NonNull
  public final LinearLayout restaurantOptionContainer;

  @NonNull
  public final PeyaCard restaurantOptionRoot;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView textViewProductDetailDescription;

  @NonNull
  public final TextView textViewProductDetailName;

  @NonNull
  public final TextView textViewProductDetailPrice;

  @NonNull
  public final TextView textViewProductDetailPriceDiscount;

  /**
   * Stores the views that the subclass resolved from the inflated tree, and hands _localFieldCount
   * to the superclass, which sizes its table of observed fields with it.
   */
  protected ContentProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProductDetailQuantityCellBinding buttonProductDetailQuantity,
      LayoutNcrCampaignProductdetailCellBinding deliveryFeeCell,
      LayoutNcrCampaignProductdetailCellBinding discountCell,
      VoucherProductDescriptionCellBinding layoutVoucherProduct,
      LinearLayout linearScrollerProductOptions, NestedScrollView nestedScrollView,
      NutritionFactsProductConfigurationCellLayout nutritionFacts,
      LinearLayout nutritionFactsContainer, PeyaCard productQuantityCardContainer,
      LinearLayout restaurantOptionContainer, PeyaCard restaurantOptionRoot, View separator,
      TextView textViewProductDetailDescription, TextView textViewProductDetailName,
      TextView textViewProductDetailPrice, TextView textViewProductDetailPriceDiscount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonProductDetailQuantity = buttonProductDetailQuantity;
    this.deliveryFeeCell = deliveryFeeCell;
    this.discountCell = discountCell;
    this.layoutVoucherProduct = layoutVoucherProduct;
    this.linearScrollerProductOptions = linearScrollerProductOptions;
    this.nestedScrollView = nestedScrollView;
    this.nutritionFacts = nutritionFacts;
    this.nutritionFactsContainer = nutritionFactsContainer;
    this.productQuantityCardContainer = productQuantityCardContainer;
    this.restaurantOptionContainer = restaurantOptionContainer;
    this.restaurantOptionRoot = restaurantOptionRoot;
    this.separator = separator;
    this.textViewProductDetailDescription = textViewProductDetailDescription;
    this.textViewProductDetailName = textViewProductDetailName;
    this.textViewProductDetailPrice = textViewProductDetailPrice;
    this.textViewProductDetailPriceDiscount = textViewProductDetailPriceDiscount;
  }

  @NonNull
  public static ContentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so the caller need not pass one. With attachToRoot true the
    // inflated tree is added to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false, so the caller must add the binding's root
    // view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, always with the content_product_detail layout id; the
    // component is handed on to the new binding.
    return ViewDataBinding.<ContentProductDetailBinding>inflateInternal(inflater, R.layout.content_product_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ContentProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentProductDetailBinding>inflateInternal(inflater, R.layout.content_product_detail, null, false, component);
  }

  public static ContentProductDetailBinding bind(@NonNull View view) {
    // Binds a view tree that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentProductDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass lookup is keyed by the layout id, and the cast assumes the view really came
    // from content_product_detail.
    return (ContentProductDetailBinding)bind(component, view, R.layout.content_product_detail);
  }
}
