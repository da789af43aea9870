/*
 * Gives typed access to the views of the item_small_product_shelves layout and holds three
 * bindable values: a product model, an item click listener and a unit price text. The setters are
 * abstract and the getters return the stored fields unchanged. The static inflate and bind methods
 * go through ViewDataBinding with this layout id and cast the result to this type. The overloads
 * without a component use DataBindingUtil's default component.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.baseui.views.PeyaTag;
import com.renretix.detail.R;
import com.renretix.detail.entities.ui.ProductItemUiModel;
import com.renretix.detail.views.component.campaigntags.CampaignTagView;
import com.renretix.detail.views.component.oneclick.OneClickToAddView;

/**
 * One instance is tied to one inflated view tree, and every field is final and set in the
 * constructor.
 */
public abstract class ItemSmallProductShelvesBinding extends ViewDataBinding {
  @NonNull
  public final View ageValidationCover;

  @NonNull
  public final CampaignTagView campaignTag;

  @NonNull
  public final ImageView imageProduct;

  @NonNull
  public final ImageView imageStart;

  /**
   * This is a binding object for an included layout, not a View, so its own views are reached
   * through its fields.
   */
  @NonNull
  public final LayoutClickableViewBinding include;

  @NonNull
  public final OneClickToAddView oneClickToAddView;

  @NonNull
  public final CardView overlay;

  @NonNull
  public final PeyaTag tagBottom;

  @NonNull
  public final PeyaTag tagTop;

  @NonNull
  public final TextView textOldPrice;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textTitleProduct;

  @NonNull
  public final TextView textViewPricePerUnit;

  @NonNull
  public final ConstraintLayout titleContainer;

  /**
   * Null until setModel is called, and getModel returns exactly what was stored.
   */
  @Bindable
  protected ProductItemUiModel mModel;

  @Bindable
  protected View.OnClickListener mOnItemClick;

  /**
   * Held as a string that is already formatted; this class does no formatting of its own.
   */
  @Bindable
  protected String mUnitPriceText;

  /**
   * Fields are assigned in parameter order, and a subclass must pass its views in this same order,
   * including the nested include binding.
   */
  protected ItemSmallProductShelvesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ageValidationCover, CampaignTagView campaignTag, ImageView imageProduct,
      ImageView imageStart, LayoutClickableViewBinding include,
      OneClickToAddView oneClickToAddView, CardView overlay, PeyaTag tagBottom, PeyaTag tagTop,
      TextView textOldPrice, TextView textPrice, TextView textTitleProduct,
      TextView textViewPricePerUnit, ConstraintLayout titleContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageValidationCover = ageValidationCover;
    this.campaignTag = campaignTag;
    this.imageProduct = imageProduct;
    this.imageStart = imageStart;
    this.include = include;
    this.oneClickToAddView = oneClickToAddView;
    this.overlay = overlay;
    this.tagBottom = tagBottom;
    this.tagTop = tagTop;
    this.textOldPrice = textOldPrice;
    this.textPrice = textPrice;
    this.textTitleProduct = textTitleProduct;
    this.textViewPricePerUnit = textViewPricePerUnit;
    this.titleContainer = titleContainer;
  }

  /**
   * Implementations must write to mModel so that getModel reflects the latest call.
   */
  public abstract void setModel(@Nullable ProductItemUiModel model);

  @Nullable
  public ProductItemUiModel getModel() {
    return mModel;
  }

  public abstract void setOnItemClick(@Nullable View.OnClickListener onItemClick);

  @Nullable
  public View.OnClickListener getOnItemClick() {
    return mOnItemClick;
  }

  public abstract void setUnitPriceText(@Nullable String unitPriceText);

  @Nullable
  public String getUnitPriceText() {
    return mUnitPriceText;
  }

  @NonNull
  public static ItemSmallProductShelvesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSmallProductShelvesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned view is detached and the caller must
    // add it to a parent.
    return ViewDataBinding.<ItemSmallProductShelvesBinding>inflateInternal(inflater, R.layout.item_small_product_shelves, null, false, component);
  }

  @NonNull
  public static ItemSmallProductShelvesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSmallProductShelvesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSmallProductShelvesBinding>inflateInternal(inflater, R.layout.item_small_product_shelves, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from item_small_product_shelves, such as a recycled list item.
   */
  public static ItemSmallProductShelvesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSmallProductShelvesBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding type, so the cast holds only for views of this layout.
    return (ItemSmallProductShelvesBinding)bind(component, view, R.layout.item_small_product_shelves);
  }
}
