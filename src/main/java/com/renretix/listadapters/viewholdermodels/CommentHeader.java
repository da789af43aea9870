package com.renretix.listadapters.viewholdermodels;

import android.content.Context;

import com.renretix.shopdetail.RatingShopData;

/**
 * The head of a shop's reviews list: its scores and how many reviews it has; with the unified
 * rating on, the score alone, without the food, service and speed ratings.
 */
public class CommentHeader implements IViewHolderModel {

    private final Context context;
    private final RatingShopData ratingShopData;
    private final boolean unifiedRating;

    public CommentHeader(Context context, RatingShopData ratingShopData, boolean unifiedRating) {
        this.context = context;
        this.ratingShopData = ratingShopData;
        this.unifiedRating = unifiedRating;
    }

    public Context getContext() {
        return context;
    }

    public RatingShopData getRatingShopData() {
        return ratingShopData;
    }

    public boolean isUnifiedRating() {
        return unifiedRating;
    }
}
