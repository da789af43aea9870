/*
 * Keeps the list it is given rather than a copy, so getCategoriesItems and getItem read the
 * caller's list, and any change made there must be followed by the caller's own notify call. Each
 * holder pairs an inflated cuisine layout with its own HeaderVariationCuisine built from the image
 * loader and URL provider. Each bind clears the holder's content and then loads a
 * HeaderControlCategoryModel that carries the context, the category, the listener and the
 * position.
 */
package com.renretix.listadapters.filters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renretix.R;
import com.renretix.activities.callbacks.OnRestaurantListItemClicked;
import com.renretix.listadapters.viewholdermodels.HeaderControlCategoryModel;
import com.renretix.listadapters.viewholders.HeaderVariationCuisine;
import com.renretix.listadapters.viewholders.ParentInfoCardViewHolder;
import com.renretix.models.models.filter.shops.FoodCategoryViewModel;
import com.renretix.servicecore.internal.providers.ImageUrlProvider;
import com.renretix.utils.imageloader.ImageLoader;

import java.util.List;

/**
 * The food categories of the filters as cuisine cards (image and name, the selected one
 * highlighted); a tap reports the card's position to the listener.
 */
public class CategoriesAdapter extends RecyclerView.Adapter<ParentInfoCardViewHolder> {

    private final Context context;
    /**
     * This is the constructor's list itself, so getCategoriesItems hands callers the same object
     * the rows are drawn from.
     */
    private final List<FoodCategoryViewModel> categoriesItems;
    private final ImageLoader imageLoader;
    private final ImageUrlProvider imageUrlProvider;
    private final OnRestaurantListItemClicked listener;

    public CategoriesAdapter(Context context, List<FoodCategoryViewModel> categoriesItems, ImageLoader imageLoader,
                             ImageUrlProvider imageUrlProvider, OnRestaurantListItemClicked listener) {
        this.context = context;
        this.categoriesItems = categoriesItems;
        this.imageLoader = imageLoader;
        this.imageUrlProvider = imageUrlProvider;
        this.listener = listener;
    }

    public List<FoodCategoryViewModel> getCategoriesItems() {
        return categoriesItems;
    }

    public FoodCategoryViewModel getItem(int position) {
        return categoriesItems.get(position);
    }

    @NonNull
    @Override
    public ParentInfoCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each new holder gets a fresh HeaderVariationCuisine, so no two cards share one content
        // object.
        return new ParentInfoCardViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.header_variation_cuisine, parent, false),
                new HeaderVariationCuisine(imageLoader, imageUrlProvider),
                listener);
    }

    @Override
    public void onBindViewHolder(@NonNull ParentInfoCardViewHolder holder, int position) {
        // A recycled card loses the previous category's highlight before the new one is shown.
        holder.restaurantContent.cleanLayout();
        // The position given to the model is the one at bind time.
        holder.restaurantContent.loadInformationInLayout(
                new HeaderControlCategoryModel(context, getItem(position), null, listener, position));
    }

    @Override
    public int getItemCount() {
        // The constructor does no null check, so a null category list fails here.
        return categoriesItems.size();
    }
}
