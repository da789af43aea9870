/*
 * Exposes the views of the best_seller_carousel_item layout as typed fields and holds the one
 * bindable SwimLaneProduct that fills them. Callers get an instance from one of the static inflate
 * or bind factories. Each factory resolves to that layout and to a binding component, using
 * DataBindingUtil's default component when none is passed. The concrete subclass implements
 * setItem by storing the product in mItem and scheduling a rebind, so getItem returns whatever was
 * last set, or null before any call.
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

import com.renretix.baseui.views.carousel.SwimLaneProduct;
import com.renretix.detail.R;
import com.renretix.detail.views.component.campaigntags.CampaignTagView;
import com.renretix.detail.views.component.oneclick.OneClickToAddView;

/**
 * Abstract so that the view lookup and the rebinding pass live in the subclass, while this type
 * fixes the fields and factory signatures that callers compile against.
 */
public abstract class BestSellerCarouselItemBinding extends ViewDataBinding {

    /**
     * Every view field is final and non-null and is handed in already resolved from the inflated
     * tree, so a binding stays tied to one view tree for its lifetime.
     */
    @NonNull
    public final CampaignTagView campaignTag;
    @NonNull
    public final ConstraintLayout containerBestseller;
    @NonNull
    public final ImageView imageProduct;
    @NonNull
    public final OneClickToAddView oneClickToAddView;
    @NonNull
    public final CardView overlay;
    @NonNull
    public final TextView textOldPrice;
    @NonNull
    public final TextView textProductName;
    @NonNull
    public final TextView textProductPrice;
    @NonNull
    public final TextView textViewSeePrice;

    /**
     * Backing store for the bound product: setItem in the subclass writes it, and getItem and the
     * rebinding pass read it.
     */
    @Bindable
    protected SwimLaneProduct mItem;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields it must track; the
     * subclass passes 0.
     */
    protected BestSellerCarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CampaignTagView campaignTag, ConstraintLayout containerBestseller, ImageView imageProduct, OneClickToAddView oneClickToAddView, CardView overlay, TextView textOldPrice, TextView textProductName, TextView textProductPrice, TextView textViewSeePrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.campaignTag = campaignTag;
        this.containerBestseller = containerBestseller;
        this.imageProduct = imageProduct;
        this.oneClickToAddView = oneClickToAddView;
        this.overlay = overlay;
        this.textOldPrice = textOldPrice;
        this.textProductName = textProductName;
        this.textProductPrice = textProductPrice;
        this.textViewSeePrice = textViewSeePrice;
    }

    /**
     * Implementations must store the product and mark it dirty so the next rebind copies its name
     * and prices into the text views; null is accepted.
     */
    public abstract void setItem(@Nullable SwimLaneProduct item);

    @Nullable
    public SwimLaneProduct getItem() {
        return mItem;
    }

    @NonNull
    public static BestSellerCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the deprecated four-argument overload with the default component, so every
        // inflate path ends in inflateInternal with the same layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BestSellerCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from best_seller_carousel_item instead of inflating a new
     * tree.
     */
    public static BestSellerCarouselItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BestSellerCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the new tree is
        // returned without being added to it.
        return ViewDataBinding.<BestSellerCarouselItemBinding>inflateInternal(inflater, R.layout.best_seller_carousel_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static BestSellerCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        // A null parent and attachToRoot false create the item with no parent layout parameters,
        // for a caller that adds it to a container itself.
        return ViewDataBinding.<BestSellerCarouselItemBinding>inflateInternal(inflater, R.layout.best_seller_carousel_item, null, false, component);
    }

    @Deprecated
    public static BestSellerCarouselItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the binding lookup for R.layout.best_seller_carousel_item returning
        // this class.
        return (BestSellerCarouselItemBinding) bind(component, view, R.layout.best_seller_carousel_item);
    }

}
