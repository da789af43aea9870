/*
 * Binds one cuisine entry of a header row. It looks up its views with ButterKnife, fills in the
 * cuisine name and image from a HeaderControlCategoryModel, tints the card when the category is
 * selected, and reports clicks to the model's listener. initializeComponents must run before the
 * other methods, because they use the bound views and the stored item view.
 */
package com.renretix.listadapters.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.card.MaterialCardView;
import com.renretix.R;
import com.renretix.activities.callbacks.OnRestaurantListItemClicked;
import com.renretix.listadapters.viewholdermodels.HeaderControlCategoryModel;
import com.renretix.listadapters.viewholdermodels.IViewHolderModel;
import com.renretix.servicecore.internal.providers.ImageUrlProvider;
import com.renretix.utils.imageloader.ImageLoader;

public class HeaderVariationCuisine implements IComponent, View.OnClickListener {

    @BindView(R.id.cuisine_container)
    MaterialCardView cuisineCardContainer;

    @BindView(R.id.cuisine_name)
    TextView cuisineTextView;

    @BindView(R.id.image_view_cuisine)
    ImageView cuisineImageView;

    private ImageLoader imageLoader;
    private ImageUrlProvider imageUrlProvider;
    private OnRestaurantListItemClicked listener;
    private View itemView;
    private int position;

    public HeaderVariationCuisine(ImageLoader imageLoader, final ImageUrlProvider imageUrlProvider) {
        this.imageLoader = imageLoader;
        this.imageUrlProvider = imageUrlProvider;
    }

    /**
     * Only runs for selected categories. Nothing in loadInformationInLayout restores the
     * unselected colour, so cleanLayout must run before a reused view is rebound.
     */
    private void setSelectedItem() {
        cuisineCardContainer.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.french_gray));
    }

    @Override
    public void cleanLayout() {
        cuisineCardContainer.setCardBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.french_gray_30));
    }

    @Override
    public void initializeComponents(View view) {
        this.itemView = view;
        ButterKnife.bind(this, view);
    }

    @Override
    public void loadInformationInLayout(IViewHolderModel iViewHolderModel) {
        // Throws ClassCastException if it is handed any other model type.
        HeaderControlCategoryModel model = (HeaderControlCategoryModel) iViewHolderModel;
        listener = model.getListener();
        position = model.getPosition();
        // The click listener is attached here and not in initializeComponents, so clicks are only
        // handled once a model has supplied the listener and position.
        itemView.setOnClickListener(this);

        cuisineTextView.setText(model.getCategory().getName());

        String imageUrl = model.getCategory().getImageUrl();
        // A null URL becomes an empty string, so the provider never receives null. The same
        // drawable serves as placeholder and as the error image.
        if (imageUrl == null) {
            imageUrl = "";
        }

        this.imageLoader.load(this.imageUrlProvider.getDHCuisines(imageUrl))
                .placeholderAndError(R.drawable.ic_cuisine_placeholder)
                .into(cuisineImageView);

        if (model.getCategory().isSelected()) {
            setSelectedItem();
        }
    }

    @Override
    public void onClick(View v) {
        // Reports the position stored at bind time, not the adapter's current one, with an empty
        // tag string.
        listener.onItemClicked(v, position, "");
    }
}
