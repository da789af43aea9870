/*
 * Shows one cuisine chip in a swimlane: sets its name, loads an image whose address is built from
 * the cuisine image name, and posts a CuisineItemClick on the RxBus when tapped. Each bind marks
 * the model selected when its name matches the chosen category, ignoring case. Only when
 * fwfFilterCombination is set does the bind swap the container between the selected and the normal
 * background; otherwise the styling is left as it is. CuisineViewAllClick is a separate event type
 * that carries only an open origin.
 */
package com.renretix.listadapters.homerestaurantlistadapter.viewholders.cuisines;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renretix.R;
import com.renretix.baseui.utils.ui.UIViewsUtil;
import com.renretix.listadapters.homerestaurantlistadapter.swimlanes.SwimlaneViewHolder;
import com.renretix.models.enums.OpenOrigin;
import com.renretix.models.models.filter.shops.FoodCategoryViewModel;
import com.renretix.models.tracking.TrackingSwimlane;
import com.renretix.servicecore.internal.providers.ImageUrlProvider;
import com.renretix.services.core.RxBus;
import com.renretix.utils.imageloader.ImageLoader;

public class CuisineItemViewHolder extends SwimlaneViewHolder<FoodCategoryViewModel> {

    @BindView(R.id.cuisine_name)
    TextView cuisineNameTextView;
    @BindView(R.id.image_view_cuisine)
    ImageView cuisineImageView;
    @BindView(R.id.cuisine_item_container)
    LinearLayout categoryContainer;

    private ImageLoader imageLoader;
    private ImageUrlProvider imageUrlProvider;

    /**
     * Name of the category chosen at construction; null means no chip is marked selected.
     */
    private String categorySelected;
    /**
     * Turns on the background switching in bindView.
     */
    private boolean fwfFilterCombination;

    public CuisineItemViewHolder(final View itemView, final ImageLoader imageLoader, final ImageUrlProvider imageUrlProvider, final DisplayMetrics displayMetrics, final String categorySelected, final boolean fwfFilterCombination) {
        super(itemView);

        this.imageLoader = imageLoader;
        this.imageUrlProvider = imageUrlProvider;

        ButterKnife.bind(this, itemView);
        this.categorySelected = categorySelected;
        this.fwfFilterCombination = fwfFilterCombination;
    }

    @Override
    public void bindView(FoodCategoryViewModel viewModel, int position, TrackingSwimlane swimlane) {
        // Example: a chosen category "sushi" and a model named "SUSHI" compare equal after
        // upper-casing, so the model is marked selected; with a null chosen category it is marked
        // not selected.
        viewModel.setSelected(categorySelected != null && viewModel.getName().toUpperCase().equals(categorySelected.toUpperCase()));
        cuisineNameTextView.setText(viewModel.getName());
        loadImageView(viewModel.getImageUrl());
        // Replaced on every bind so the event carries this bind's model, position and swimlane.
        itemView.setOnClickListener((view) -> RxBus.getInstance().send(new CuisineItemClick(viewModel, position, swimlane)));

        // Both branches need the flag; with it off the container background is not changed at all.
        if(viewModel.isSelected() && fwfFilterCombination){
            check();
        }else if(fwfFilterCombination)
            unCheck();

    }

    /**
     * Both states restore the same text style; only the background drawable differs.
     */
    private void check(){
        UIViewsUtil.restoreTextView(cuisineNameTextView, R.style.LatoLeft12PxBold);
        UIViewsUtil.restoreBackground(itemView.getContext(), categoryContainer ,R.drawable.cuisine_rounded_bg_selected);
    }

    private void unCheck(){
        UIViewsUtil.restoreTextView(cuisineNameTextView, R.style.LatoLeft12PxBold);
        UIViewsUtil.restoreBackground(itemView.getContext(), categoryContainer, R.drawable.cuisine_rounded_selector);
    }

    private void loadImageView(String url) {
        // Example: "thai.png" becomes "thai" before getDHCuisines builds the address; a null url
        // is passed on unchanged.
        if (url != null) {
            // Strip the image file extension from the cuisine name
            url = url.replaceAll("(.jpg)|(.png)", "");
        }
        // The placeholder shows while loading and stays if the load fails.
        imageLoader.load(imageUrlProvider.getDHCuisines(url)).placeholderAndError(R.drawable.ic_cuisine_placeholder).into(cuisineImageView);
    }

    @SuppressWarnings("WeakerAccess")
    public static class CuisineViewAllClick {
        private OpenOrigin origin;

        public CuisineViewAllClick(OpenOrigin origin) {
            this.origin = origin;
        }

        public OpenOrigin getOpenOrigin() {
            return origin;
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static class CuisineItemClick {
        private FoodCategoryViewModel category;
        private int position;
        private TrackingSwimlane swimlane;

        public CuisineItemClick(FoodCategoryViewModel category, int position, TrackingSwimlane swimlane) {
            this.category = category;
            this.position = position;
            this.swimlane = swimlane;
        }

        public FoodCategoryViewModel getCategory() {
            return category;
        }

        public int getPosition() {
            return position;
        }

        public TrackingSwimlane getSwimlane() {
            return swimlane;
        }
    }
}
