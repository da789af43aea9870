/*
 * Gives typed access to the views of the item_menu_pictures_right layout and holds four bindable
 * values: a counter, a loading flag, a click listener and a show flag. The setters are abstract,
 * so a subclass decides how each value reaches the views, while the getters here just return the
 * stored fields. The static inflate and bind methods go through ViewDataBinding with this layout
 * id and return the concrete binding as this type. The overloads without a component pass
 * DataBindingUtil's default component on to the overloads that take one.
 */
package com.renretix.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.baseui.components.views.imageview.RoundedImageView;
import com.renretix.baseui.views.PeyaCard;
import com.renretix.baseui.views.PeyaTag;
import com.renretix.detail.R;

/**
 * Every view field is final and set once in the constructor, so a binding instance stays tied to
 * one inflated view tree for its whole life.
 */
public abstract class ItemMenuPicturesRightBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton buttonOneClickToAdd;

  @NonNull
  public final RelativeLayout cardImage;

  @NonNull
  public final ConstraintLayout clickableContainer;

  /**
   * In the concrete subclass this card is filled from slot 0 of the bindings array, which makes it
   * the root view of the layout.
   */
  @NonNull
  public final PeyaCard container;

  @NonNull
  public final RelativeLayout detailPriceContainer;

  @NonNull
  public final RoundedImageView ivMenuProductImage;

  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final ConstraintLayout oneClickContainer;

  @NonNull
  public final ConstraintLayout pricesContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PeyaTag tagEnd;

  @NonNull
  public final PeyaTag tagStart;

  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final TextView textBadge;

  @NonNull
  public final PeyaTag textViewMostPopular;

  @NonNull
  public final TextView textViewSeePrice;

  @NonNull
  public final TextView tvMenuProductAltPrice;

  @NonNull
  public final TextView tvMenuProductDescription;

  @NonNull
  public final TextView tvMenuProductMainPrice;

  @NonNull
  public final TextView tvMenuProductName;

  @NonNull
  public final TextView tvMenuProductPriceFrom;

  @NonNull
  public final TextView tvPricePerUnit;

  /**
   * Null is allowed here and is the starting value; nothing in this class gives it a default.
   */
  @Bindable
  protected Integer mCounter;

  /**
   * Kept boxed so that null can stand for "not set" rather than false.
   */
  @Bindable
  protected Boolean mLoading;

  /**
   * Stored as given, including null, and read back unchanged by getOnOneClickToAdd.
   */
  @Bindable
  protected View.OnClickListener mOnOneClickToAdd;

  @Bindable
  protected Boolean mShowOnClickToAdd;

  /**
   * The view arguments are assigned in the same order the subclass casts them from its bindings
   * array, so adding or reordering a view means changing both lists together. The local field
   * count goes straight to ViewDataBinding, which uses it to size its tracking of observable
   * fields.
   */
  protected ItemMenuPicturesRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton buttonOneClickToAdd, RelativeLayout cardImage,
      ConstraintLayout clickableContainer, PeyaCard container, RelativeLayout detailPriceContainer,
      RoundedImageView ivMenuProductImage, ConstraintLayout nameLayout,
      ConstraintLayout oneClickContainer, ConstraintLayout pricesContainer,
      ProgressBar progressBar, PeyaTag tagEnd, PeyaTag tagStart, LinearLayout tagsContainer,
      TextView textBadge, PeyaTag textViewMostPopular, TextView textViewSeePrice,
      TextView tvMenuProductAltPrice, TextView tvMenuProductDescription,
      TextView tvMenuProductMainPrice, TextView tvMenuProductName,
      TextView tvMenuProductPriceFrom, TextView tvPricePerUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOneClickToAdd = buttonOneClickToAdd;
    this.cardImage = cardImage;
    this.clickableContainer = clickableContainer;
    this.container = container;
    this.detailPriceContainer = detailPriceContainer;
    this.ivMenuProductImage = ivMenuProductImage;
    this.nameLayout = nameLayout;
    this.oneClickContainer = oneClickContainer;
    this.pricesContainer = pricesContainer;
    this.progressBar = progressBar;
    this.tagEnd = tagEnd;
    this.tagStart = tagStart;
    this.tagsContainer = tagsContainer;
    this.textBadge = textBadge;
    this.textViewMostPopular = textViewMostPopular;
    this.textViewSeePrice = textViewSeePrice;
    this.tvMenuProductAltPrice = tvMenuProductAltPrice;
    this.tvMenuProductDescription = tvMenuProductDescription;
    this.tvMenuProductMainPrice = tvMenuProductMainPrice;
    this.tvMenuProductName = tvMenuProductName;
    this.tvMenuProductPriceFrom = tvMenuProductPriceFrom;
    this.tvPricePerUnit = tvPricePerUnit;
  }

  /**
   * Implementations must store the value in mCounter, or getCounter will not see it.
   */
  public abstract void setCounter(@Nullable Integer counter);

  @Nullable
  public Integer getCounter() {
    return mCounter;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  @Nullable
  public Boolean getLoading() {
    return mLoading;
  }

  public abstract void setOnOneClickToAdd(@Nullable View.OnClickListener onOneClickToAdd);

  @Nullable
  public View.OnClickListener getOnOneClickToAdd() {
    return mOnOneClickToAdd;
  }

  public abstract void setShowOnClickToAdd(@Nullable Boolean showOnClickToAdd);

  @Nullable
  public Boolean getShowOnClickToAdd() {
    return mShowOnClickToAdd;
  }

  /**
   * Inflates a detached view, the same as passing a null root and false for attachToRoot.
   */
  @NonNull
  public static ItemMenuPicturesRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMenuPicturesRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the new view has no parent, so the caller must add
    // it to a hierarchy itself.
    return ViewDataBinding.<ItemMenuPicturesRightBinding>inflateInternal(inflater, R.layout.item_menu_pictures_right, null, false, component);
  }

  @NonNull
  public static ItemMenuPicturesRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets a list adapter inflate against its parent for layout params while leaving attachToRoot
    // up to the caller, which is usually false for list items.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMenuPicturesRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMenuPicturesRightBinding>inflateInternal(inflater, R.layout.item_menu_pictures_right, root, attachToRoot, component);
  }

  /**
   * Binds a view that was already inflated from item_menu_pictures_right, for example a recycled
   * item view, instead of inflating a new one.
   */
  public static ItemMenuPicturesRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMenuPicturesRightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id, which picks this binding type, so passing a view from
    // another layout will not produce this class.
    return (ItemMenuPicturesRightBinding)bind(component, view, R.layout.item_menu_pictures_right);
  }
}
