/*
 * Binds one shop card in a partners list: header image, logo, name, discount badge, rating,
 * delivery time and a favourite heart. bindView takes a PartnersViewModel and runs each load step
 * against the shared view binding. Since the holder is reused across items, each step sets the
 * visibility of the views it controls on every bind. Touch listeners on the rating, name and logo
 * record which zone was pressed, and the card click reports that zone to the item listener and
 * then clears it. A favourite tap flips the shop model in place, redraws the heart, tracks the
 * change and notifies the favourites callback.
 */
package com.renretix.shoplist.ui.adapter.viewholder;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.common.base.Strings;
import com.renretix.baseui.deprecated.pager.PagedViewHolder;
import com.renretix.baseui.extensions.ImageViewExtensionsKt;
import com.renretix.databinding.PartnerSwimlaneItemBinding;
import com.renretix.di.java.PeyaKoinJavaComponent;
import com.renretix.gtmtracking.favorites.FavoritesDispatcher;
import com.renretix.listadapters.callbacks.FavouritesOnClickCallback;
import com.renretix.listadapters.homerestaurantlistadapter.ShopListItemClickListener;
import com.renretix.models.models.shopping.Shop;
import com.renretix.models.models.utils.BusinessType;
import com.renretix.servicecore.internal.providers.ImageUrlProvider;
import com.renretix.shoplist.R;
import com.renretix.shoplist.ui.vo.PartnersViewModel;

@Deprecated
public class PartnersViewHolder extends PagedViewHolder {
    private static final String CARD_TOUCHED = "infocard";
    private static final String LOGO_TOUCHED = "logo";
    private static final String NAME_TOUCHED = "name";
    private static final String RATING_TOUCHED = "rating";
    /**
     * Zone label set by a touch on a sub-view and used by the next card click. Null or empty means
     * the card body itself was tapped.
     */
    private String touchedZone;
    /**
     * Looked up from PeyaKoinJavaComponent when the holder is built, not passed in.
     */
    private ImageUrlProvider imageUrlProvider = PeyaKoinJavaComponent.get(ImageUrlProvider.class);
    private PartnerSwimlaneItemBinding binding;
    private ShopListItemClickListener shopClickedListener;
    private FavouritesOnClickCallback favouriteClickedListener;

    public PartnersViewHolder(PartnerSwimlaneItemBinding binding, ShopListItemClickListener shopListItemClickListener, FavouritesOnClickCallback favouritesOnClickCallback) {
        super(binding.getRoot());
        this.binding = binding;
        this.shopClickedListener = shopListItemClickListener;
        this.favouriteClickedListener = favouritesOnClickCallback;

        int defaultPadding = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.one_standard_size);
        itemView.getContext().getResources().getDimensionPixelSize(R.dimen.half_bit_standard_size);
        binding.partnerMainContainer.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);

        init();
    }

    private void onCardClick(View v) {
        // A touch on the rating, name or logo sets touchedZone first, and anything else falls back
        // to CARD_TOUCHED. For example, a tap on the logo reports "logo", while a tap on the
        // header image reports "infocard".
        if (Strings.isNullOrEmpty(touchedZone)) {
            touchedZone = CARD_TOUCHED;
        }

        shopClickedListener.onItemClicked(itemView, getAdapterPosition(), touchedZone);

        // Clearing it stops the zone from one tap leaking into a later tap on the card body.
        touchedZone = "";
    }

    private void onFavoriteClick(Shop shop, View view) {
        // The icon is switched to the new state before the model flips. The tracking and the
        // listener then receive the updated value.
        updateFavorite(!shop.isFavorite());
        shop.setFavorite(!shop.isFavorite());
        trackFavorites(shop.getId(), shop.isFavorite());
        favouriteClickedListener.onFavouriteClick(shop.getId(), shop.isFavorite());
    }

    /**
     * Returning false leaves the touch unconsumed, so it keeps travelling and the item view's
     * click listener can still run onCardClick with the zone just stored.
     */
    private boolean onZoneTouch(String zone, View v, MotionEvent event) {
        v.performClick();
        touchedZone = zone;
        return false;
    }

    private void setTouchListener(final String zone, final View... views) {
        for (View view : views) {
            view.setOnTouchListener((v, touchEvent) -> {
                return onZoneTouch(zone, v, touchEvent);
            });
        }
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout parameters.
     */
    public static PartnersViewHolder from(ViewGroup parent, final ShopListItemClickListener shopListItemClickListener, final FavouritesOnClickCallback favouritesOnClickCallback) {
        PartnerSwimlaneItemBinding binding = PartnerSwimlaneItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PartnersViewHolder(binding, shopListItemClickListener, favouritesOnClickCallback);
    }

    private void init() {
        setTouchListener(RATING_TOUCHED, binding.partnerRating);
        setTouchListener(NAME_TOUCHED, binding.textViewName);
        setTouchListener(LOGO_TOUCHED, binding.partnerLogo);
    }

    private void loadDiscount(final Shop shop) {
        boolean isDiscountEnabled = shop.isDiscountEnabled();
        binding.partnerDiscount.setVisibility(isDiscountEnabled ? View.VISIBLE : View.GONE);
        // The text is set even when the badge is hidden. A discount of 20, for example, shows as
        // "20%".
        binding.partnerDiscount.setText(shop.getDiscount() + "%");
    }

    private void loadFavorite(final Shop shop, boolean isUserLogged) {
        // For a logged-out user the heart is hidden and no listener is set on this bind.
        binding.partnerFavorite.setVisibility(isUserLogged ? View.VISIBLE : View.GONE);
        if (isUserLogged) {
            updateFavorite(shop.isFavorite());
            binding.partnerFavorite.setOnClickListener(view -> onFavoriteClick(shop, view));
        }
    }

    private void loadHeader(final Shop shop) {

        String imageUrl;

        // Custom headers are resolved through getDHHeaderProfile and all others through
        // getDHHeaderBackground, both from the same header image value.
        if (shop.isHeaderCustom()) {
            imageUrl = imageUrlProvider.getDHHeaderProfile(shop.getHeaderImage());
        } else {
            imageUrl = imageUrlProvider.getDHHeaderBackground(shop.getHeaderImage());
        }

        ImageViewExtensionsKt.setImage(binding.partnerHeaderImage, imageUrl,
                R.drawable.popular_dishes_restaurant,
                R.drawable.popular_dishes_restaurant);
    }

    private void loadLogo(final Shop shop) {
        // The logo path is joined to the base URL by plain concatenation, with no separator added.
        final String logoUrl = imageUrlProvider.getS3BaseUrlImage() + shop.getLogo();
        ImageViewExtensionsKt.setImage(binding.partnerLogo, logoUrl, com.renretix.R.drawable.no_photo_placeholder,  com.renretix.R.drawable.no_photo_placeholder);
    }

    private void loadRating(final Shop shop) {

        // Only restaurants show the star rating and its separator, and other business types hide
        // both.
        if (shop.getBusinessType() == BusinessType.RESTAURANT) {
            binding.partnerRating.setVisibility(View.VISIBLE);
            binding.textViewSeparator.setVisibility(View.VISIBLE);
            binding.partnerRating.setRating(shop.getGeneralScore());
        } else {
            binding.partnerRating.setVisibility(View.GONE);
            binding.textViewSeparator.setVisibility(View.GONE);
        }
    }

    private void loadTime(final Shop shop) {

        // A null delivery time clears the text from any earlier bind.
        if (shop.getDeliveryTime() == null) {
            binding.partnerDeliveryTime.setText("");
        } else {
            String deliveryTime;

            // Hour strings only have "horas" shortened, so "2 horas" becomes "2 h". Minute strings
            // lose quotes, "Entre" and spaces, and have "y" turned into a dash: "Entre 30 y 45'"
            // becomes "30-45 min".
            if (shop.getDeliveryTime().contains("horas")) {
                deliveryTime = shop.getDeliveryTime().replace("horas", "h");
            } else {
                deliveryTime = shop.getDeliveryTime().replace("\'", "").replace("y", "-").replace("Entre", "").replace(" ", "") + " min";
            }

            binding.partnerDeliveryTime.setText(deliveryTime);
        }


        // The express icon sits at the start edge, and passing null removes an icon left by an
        // earlier bind.
        binding.partnerDeliveryTime.setCompoundDrawablesRelativeWithIntrinsicBounds(!shop.isExpress() ? null : ContextCompat.getDrawable(itemView.getContext(), com.renretix.R.drawable.ic_express), null, null, null);
    }

    private void trackFavorites(long shopId, boolean isFav) {
        new FavoritesDispatcher(itemView.getContext())
                .clicked(shopId, isFav, "swimlane_list");
    }

    private void updateFavorite(boolean isFavorite) {
        // mutate gives this drawable its own state, so the white tint does not spread to other
        // uses of the same resource.
        final Drawable favoriteHeart = ContextCompat.getDrawable(itemView.getContext(), isFavorite ? R.drawable.ic_favorite_yes : R.drawable.ic_favorite_no).mutate();
        favoriteHeart.setColorFilter(ContextCompat.getColor(itemView.getContext(), com.renretix.R.color.white), PorterDuff.Mode.SRC_IN);
        binding.partnerFavorite.setImageDrawable(favoriteHeart);
    }

    @Override
    public void bindView(Object obj) {
        // A null item leaves the views as they were after the previous bind.
        if (obj != null) {
            PartnersViewModel model = (PartnersViewModel) obj;
            loadHeader(model.getShop());
            loadLogo(model.getShop());
            binding.textViewName.setText(model.getShop().getName());
            loadDiscount(model.getShop());
            loadRating(model.getShop());
            loadTime(model.getShop());
            loadFavorite(model.getShop(), model.isUserLogged());

            // The card click reads getAdapterPosition at tap time, not the position at bind time.
            itemView.setOnClickListener(v -> onCardClick(v));
        }
    }

}
