/*
 * Binds InfoCardUiModel items into InfoCardView cards and turns touches into callbacks. The logo,
 * title and rating handlers only record a zone on the model. The card click listener then reports
 * that zone, or "infocard" if none was set, and clears it. Favourite toggles update the model and
 * are forwarded.
 */
package com.renretix.shoplist.cells.shop

import android.view.View
import android.view.ViewGroup
import com.renretix.activities.customviews.infocard.InfoCardView
import com.renretix.baseui.components.adapters.renderer.ViewRenderer
import com.renretix.shoplist.view.uimodels.infocard.InfoCardUiModel
import javax.inject.Inject

class ShopRenderer @Inject constructor() : ViewRenderer<InfoCardUiModel, InfoCardView>(InfoCardUiModel::class) {

    /**
     * Both callbacks are lateinit, so onClick and onFavourite must be registered before a card is
     * clicked or favourited, or the access throws.
     */
    private lateinit var onClick: (view: View, Long?, Int?, String) -> Unit
    private lateinit var onFavourite: (Long, Boolean) -> Unit

    override fun bind(view: InfoCardView, model: InfoCardUiModel, position: Int) {
        with(view) {
            loadView(model)

            addOnClickListener {
                with(model) {
                    // No specific zone touched: report the whole card
                    if (touchedZone.isNullOrEmpty()) {
                        touchedZone = CARD_TOUCHED
                    }
                    // Example: the logo is touched and then the card is clicked, so this reports
                    // (view, shopId, realPosition, "logo").
                    onClick(view, shopId, realPosition, touchedZone ?: "")
                    // Clearing the zone makes a later plain card click report "infocard" instead
                    // of repeating the previous zone.
                    touchedZone = ""
                }
            }

            // These handlers only record the zone on the model. The card click listener reads it
            // afterwards and clears it once the click has been reported.
            onLogoTouched { model.touchedZone = LOGO_TOUCHED }
            onTitleTouched { model.touchedZone = NAME_TOUCHED }
            onRatingTouched { model.touchedZone = RATING_TOUCHED }

            onFavouriteTouched { shopId, isFavourite ->
                model.header.isFavorite = isFavourite
                onFavourite(shopId, isFavourite)
            }
        }
    }

    fun onClick(onClick: (view: View, Long?, Int?, String) -> Unit) {
        this.onClick = onClick
    }

    fun onFavourite(onFavourite: (Long, Boolean) -> Unit) {
        this.onFavourite = onFavourite
    }

    override fun create(parent: ViewGroup) = InfoCardView(parent.context)

    companion object {
        private const val CARD_TOUCHED = "infocard"
        private const val LOGO_TOUCHED = "logo"
        private const val NAME_TOUCHED = "name"
        private const val RATING_TOUCHED = "rating"
    }
}
