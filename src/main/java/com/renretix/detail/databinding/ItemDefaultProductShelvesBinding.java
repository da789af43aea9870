/*
 * Exposes the views of the item_default_product_shelves layout as typed fields and declares three
 * bindable variables: a ProductItemUiModel, a click listener and a unit price text. Static inflate
 * and bind factories resolve to that layout, using DataBindingUtil's default component when none
 * is passed. The subclass implements the three setters, and each getter returns what its setter
 * last stored, or null before any call. During rebinding the model and the listener are pushed
 * into views, while the unit price text is only stored.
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
 * Abstract so that view lookup and rebinding live in the subclass; this type fixes the fields and
 * factories that callers depend on.
 */
public abstract class ItemDefaultProductShelvesBinding extends ViewDataBinding {

    /**
     * ageValidationCover is typed as a plain View, so without a cast callers can only use generic
     * View properties such as visibility.
     */
    @NonNull
    public final View ageValidationCover;
    @NonNull
    public final CampaignTagView campaignTag;
    @NonNull
    public final ImageView imageProduct;
    @NonNull
    public final ImageView imageStart;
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
     * Bound product model: during rebinding its imageResource goes to imageProduct, and its
     * withStart flag shows or hides imageStart.
     */
    @Bindable
    protected ProductItemUiModel mModel;
    /**
     * Listener passed on to the included clickable layout through setOnClickAction, not set on the
     * root card.
     */
    @Bindable
    protected View.OnClickListener mOnItemClick;

    /**
     * Setting this value triggers no rebind; it is kept for getUnitPriceText.
     */
    @Bindable
    protected String mUnitPriceText;

    /**
     * Receives every view already resolved from the inflated tree; because the fields are final, a
     * binding stays bound to one tree.
     */
    protected ItemDefaultProductShelvesBinding(Object _bindingComponent, View _root, int _localFieldCount, View ageValidationCover, CampaignTagView campaignTag, ImageView imageProduct, ImageView imageStart, OneClickToAddView oneClickToAddView, CardView overlay, PeyaTag tagBottom, PeyaTag tagTop, TextView textOldPrice, TextView textPrice, TextView textTitleProduct, TextView textViewPricePerUnit, ConstraintLayout titleContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ageValidationCover = ageValidationCover;
        this.campaignTag = campaignTag;
        this.imageProduct = imageProduct;
        this.imageStart = imageStart;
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
     * Implementations store the model and schedule a rebind; null gives a null image resource and
     * hides imageStart, since withStart then counts as false.
     */
    public abstract void setModel(@Nullable ProductItemUiModel model);

    @Nullable
    public ProductItemUiModel getModel() {
        return mModel;
    }

    /**
     * A null listener is passed unchanged to the included layout's setOnClickAction.
     */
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
    public static ItemDefaultProductShelvesBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated overload with the default component, so all inflate paths
        // reach inflateInternal with the same layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemDefaultProductShelvesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from item_default_product_shelves instead of inflating a new
     * one.
     */
    public static ItemDefaultProductShelvesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDefaultProductShelvesBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only contributes layout parameters and the new tree is
        // returned unattached.
        return ViewDataBinding.<ItemDefaultProductShelvesBinding>inflateInternal(inflater, R.layout.item_default_product_shelves, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemDefaultProductShelvesBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // With a null parent the item is created without any parent layout parameters.
        return ViewDataBinding.<ItemDefaultProductShelvesBinding>inflateInternal(inflater, R.layout.item_default_product_shelves, null, false, component);
    }

    @Deprecated
    public static ItemDefaultProductShelvesBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the lookup for R.layout.item_default_product_shelves returning this
        // class.
        return (ItemDefaultProductShelvesBinding) bind(component, view, R.layout.item_default_product_shelves);
    }

}
