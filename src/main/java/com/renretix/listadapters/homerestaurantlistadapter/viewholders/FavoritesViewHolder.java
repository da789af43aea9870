/*
 * Shows one info card in a paged list, records which part of the card (logo, name or rating) was
 * touched just before a card click, and passes that zone to the item click listener. The zone
 * listeners set touchedZone and the card click reads it, falls back to "infocard" when nothing was
 * set, and clears it after reporting. A favourite toggle updates the bound model's header, then
 * calls the favourites callback and, if present, the view model listener.
 */
package com.renretix.listadapters.homerestaurantlistadapter.viewholders;

import com.renretix.activities.customviews.infocard.InfoCardView;
import com.renretix.baseui.deprecated.pager.PagedViewHolder;
import com.renretix.favorites.FavoriteViewModelListener;
import com.renretix.listadapters.callbacks.FavouritesOnClickCallback;
import com.renretix.listadapters.homerestaurantlistadapter.ShopListItemClickListener;
import com.renretix.shoplist.view.uimodels.infocard.InfoCardUiModel;

import kotlin.Unit;

public class FavoritesViewHolder extends PagedViewHolder {
    /**
     * Zone of the last touch; null or "" means none, and notifyItemClicked then reports
     * "infocard".
     */
    private String touchedZone;
    private static final String LOGO_TOUCHED = "logo";
    private static final String NAME_TOUCHED = "name";
    private static final String RATING_TOUCHED = "rating";
    private static final String CARD_TOUCHED = "infocard";
    private final ShopListItemClickListener itemClickedListener;
    private final FavouritesOnClickCallback favouritesOnClickCallback;
    private FavoriteViewModelListener favoriteViewModelListener;

    public FavoritesViewHolder(final InfoCardView infoCardView, final ShopListItemClickListener itemClickedListener,
                               final FavouritesOnClickCallback favouritesOnClickCallback, final FavoriteViewModelListener favoriteViewModelListener) {
        super(infoCardView);
        this.itemClickedListener = itemClickedListener;
        this.favouritesOnClickCallback = favouritesOnClickCallback;
        this.favoriteViewModelListener = favoriteViewModelListener;

        // The card click is registered once per holder, not per bind, so it reports whatever zone
        // the touch listeners left behind.
        infoCardView.addOnClickListener(() -> notifyItemClicked(itemClickedListener, infoCardView));
        init(infoCardView);
    }

    @Override
    public void bindView(final Object data) {
        // Any other data type or view type leaves the row unchanged.
        if (data instanceof InfoCardUiModel && itemView instanceof InfoCardView) {
            final InfoCardUiModel infoCardUiModel = (InfoCardUiModel) data;
            final InfoCardView infoCardView = (InfoCardView) itemView;
            infoCardView.loadView(infoCardUiModel);
            infoCardView.hideFooter();

            // Registered on every bind so the handler writes to the model bound now, not to an
            // earlier one from a recycled row.
            infoCardView.onFavouriteTouched((id, inFavorites) -> {
                // Stored on the model so a later rebind of this row shows the new favourite state.
                infoCardUiModel.getHeader().setFavorite(inFavorites);
                favouritesOnClickCallback.onFavouriteClick(id, inFavorites);
                if (null != favoriteViewModelListener) {
                    favoriteViewModelListener.onFavoriteClick();
                }
                return Unit.INSTANCE;
            });
        }
    }

    private void init(final InfoCardView infoCardView) {
        infoCardView.onRatingTouched(this::markRatingTouched);
        infoCardView.onTitleTouched(this::markTitleTouched);
        infoCardView.onLogoTouched(this::markLogoTouched);
    }

    /**
     * Example: a rating touch sets "rating", so the click reports "rating" and clears the zone; a
     * later click with no zone touch reports "infocard".
     */
    private Unit notifyItemClicked(final ShopListItemClickListener itemClickedListener, final InfoCardView infoCardView) {
        if (touchedZone == null || touchedZone.equals("")) {
            touchedZone = CARD_TOUCHED;
        }
        if (itemClickedListener != null) {
            itemClickedListener.onItemClicked(infoCardView, getAdapterPosition(), touchedZone);
            // Cleared only after a report, so a zone is never carried into the next click when a
            // listener is present.
            touchedZone = "";
        }
        return Unit.INSTANCE;
    }

    private Unit markLogoTouched() {
        touchedZone = LOGO_TOUCHED;
        return Unit.INSTANCE;
    }

    private Unit markTitleTouched() {
        touchedZone = NAME_TOUCHED;
        return Unit.INSTANCE;
    }

    private Unit markRatingTouched() {
        touchedZone = RATING_TOUCHED;
        return Unit.INSTANCE;
    }
}
