/*
 * Data holder for a food-category header row. It carries the category, a Context, the click
 * listener, a position and a BusinessType for whatever binds the row. Position, listener and type
 * are fixed at construction, while category and context can be swapped later through their
 * setters.
 */
package com.renretix.listadapters.viewholdermodels;

import android.content.Context;

import com.renretix.activities.callbacks.OnRestaurantListItemClicked;
import com.renretix.models.models.filter.shops.FoodCategoryViewModel;
import com.renretix.models.models.utils.BusinessType;

public class HeaderControlCategoryModel implements IViewHolderModel {

    private FoodCategoryViewModel category;
    private Context context;
    private OnRestaurantListItemClicked listener;
    private int position;
    private BusinessType type;

    public HeaderControlCategoryModel(Context context, FoodCategoryViewModel category, BusinessType type, OnRestaurantListItemClicked listener, int position) {
        this.context = context;
        this.category = category;
        this.listener = listener;
        this.position = position;
        this.type = type;
    }

    public FoodCategoryViewModel getCategory() {
        return category;
    }

    public Context getContext() {
        return context;
    }

    public OnRestaurantListItemClicked getListener() {        return listener;    }

    public int getPosition() {
        return position;
    }

    public BusinessType getType() {
        return type;
    }

    /**
     * Replaces the category in place, so any holder that reads this model again sees the new one.
     */
    public void setCategory(FoodCategoryViewModel category) {
        this.category = category;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
