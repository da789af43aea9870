/*
 * Declares typed handles for the views of the shop info card layout, plus static inflate and bind
 * helpers that all go through ViewDataBinding with R.layout.info_card_view. One handle,
 * timeContainer, is a nested binding for an included layout rather than a view.
 * InfoCardViewBindingImpl fills every field from its mapped array in constructor order. The layout
 * declares no variables, so there are no setters or bindable fields, and callers work with the
 * views directly.
 */
package com.renretix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renretix.R;

/**
 * Holds the views with an id in the info_card_view layout: a shop's info card (logo, name, status, tags, rating, categories, payment row and its delivery line).
 */
public abstract class InfoCardViewBinding extends ViewDataBinding {
  /**
   * Slot 1 in InfoCardViewBindingImpl, and the view inside which the included delivery layout
   * sits.
   */
  @NonNull
  public final android.widget.LinearLayout containerInfoCard;

  @NonNull
  public final android.widget.LinearLayout contentInfoCard;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  /**
   * The favourite icon; imageFavoriteVariation is a second view of the same kind, and the binding
   * itself does not choose which one is shown.
   */
  @NonNull
  public final android.widget.ImageView imageFavorite;

  @NonNull
  public final android.widget.ImageView imageFavoriteVariation;

  @NonNull
  public final android.widget.ImageView imageViewClosedAlpha;

  /**
   * The shop logo; like the favourite icon, it has a second view, imageViewLogoVariation, and
   * callers choose which to use.
   */
  @NonNull
  public final android.widget.ImageView imageViewLogo;

  @NonNull
  public final android.widget.ImageView imageViewLogoVariation;

  /**
   * The card itself, taken from slot 0, the layout's root view.
   */
  @NonNull
  public final com.google.android.material.card.MaterialCardView infoCardRootContainer;

  @NonNull
  public final com.renretix.baseui.components.views.ratingview.RatingView ratingView;

  /**
   * A layout-specific view type from the shop list package, reached only through this field since
   * the binding sets nothing on it.
   */
  @NonNull
  public final com.renretix.shoplist.view.customviews.TagInfoView shopTagsContainer;

  @NonNull
  public final com.renretix.baseui.views.PeyaTag tagNew;

  @NonNull
  public final android.widget.TextView textCategory;

  /**
   * Despite the text prefix, this is a CuisinesRowView, not a TextView, so it takes that view's
   * own API.
   */
  @NonNull
  public final com.renretix.shoplist.view.customviews.CuisinesRowView textOfCategories;

  @NonNull
  public final android.widget.TextView textViewName;

  @NonNull
  public final android.widget.TextView textViewStatus;

  @NonNull
  public final android.widget.TextView textViewVip;

  /**
   * A binding, not a view: the included layout's own views are reached through it, and
   * InfoCardViewBindingImpl forwards invalidation, pending checks, execution and lifecycle owner
   * to it.
   */
  @NonNull
  public final com.renretix.databinding.LayoutInfoCardShippingInfoBinding timeContainer;

  /**
   * The parameters follow field order, and InfoCardViewBindingImpl must cast its slots in the same
   * order, since two LinearLayout, five ImageView and three TextView parameters would accept a
   * swapped view without a compile error.
   */
  protected InfoCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout containerInfoCard, android.widget.LinearLayout contentInfoCard, android.widget.LinearLayout contentLayout, android.widget.ImageView imageFavorite, android.widget.ImageView imageFavoriteVariation, android.widget.ImageView imageViewClosedAlpha, android.widget.ImageView imageViewLogo, android.widget.ImageView imageViewLogoVariation, com.google.android.material.card.MaterialCardView infoCardRootContainer, com.renretix.baseui.components.views.ratingview.RatingView ratingView, com.renretix.shoplist.view.customviews.TagInfoView shopTagsContainer, com.renretix.baseui.views.PeyaTag tagNew, android.widget.TextView textCategory, com.renretix.shoplist.view.customviews.CuisinesRowView textOfCategories, android.widget.TextView textViewName, android.widget.TextView textViewStatus, android.widget.TextView textViewVip, com.renretix.databinding.LayoutInfoCardShippingInfoBinding timeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerInfoCard = containerInfoCard;
    this.contentInfoCard = contentInfoCard;
    this.contentLayout = contentLayout;
    this.imageFavorite = imageFavorite;
    this.imageFavoriteVariation = imageFavoriteVariation;
    this.imageViewClosedAlpha = imageViewClosedAlpha;
    this.imageViewLogo = imageViewLogo;
    this.imageViewLogoVariation = imageViewLogoVariation;
    this.infoCardRootContainer = infoCardRootContainer;
    this.ratingView = ratingView;
    this.shopTagsContainer = shopTagsContainer;
    this.tagNew = tagNew;
    this.textCategory = textCategory;
    this.textOfCategories = textOfCategories;
    this.textViewName = textViewName;
    this.textViewStatus = textViewStatus;
    this.textViewVip = textViewVip;
    this.timeContainer = timeContainer;
  }

  @NonNull
  public static InfoCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and forwards to the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InfoCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card comes back detached with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InfoCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the binding class registered for R.layout.info_card_view; the view is
    // added to the parent only when attachToRoot is true.
    return ViewDataBinding.<InfoCardViewBinding>inflateInternal(inflater, R.layout.info_card_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static InfoCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<InfoCardViewBinding>inflateInternal(inflater, R.layout.info_card_view, null, false, component);
  }

  public static InfoCardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoCardViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks the binding up by layout id, so the view must come from info_card_view
    // for the cast to hold.
    return (InfoCardViewBinding)bind(component, view, R.layout.info_card_view);
  }
}
