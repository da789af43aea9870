/*
 * Fills one offer card in a RecyclerView list. bind takes the offer's shop and writes its name,
 * delivery time, logo, rating, up to two cuisine categories and a delivery tag into the card's
 * views, then sets the card's opacity and click listener from the selection state. Clicks go to
 * the onClick callback given at construction, which receives the bound offer. Each helper looks
 * its view up by id on every call, and logo URLs are built from a base supplied by the injected
 * ImageUrlProvider.
 */
package com.renretix.joker.view.viewholders

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renretix.baseui.components.views.imageview.RoundedImageView
import com.renretix.baseui.components.views.ratingview.PeyaRatingView
import com.renretix.baseui.extensions.setInvisible
import com.renretix.baseui.extensions.setVisible
import com.renretix.baseui.imageloader.deprecated.ImageLoader
import com.renretix.baseui.views.PeyaTag
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.joker.R
import com.renretix.models.extensions.comma
import com.renretix.models.extensions.empty
import com.renretix.models.models.joker.JokerOffer
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.utils.BusinessType
import com.renretix.servicecore.internal.providers.ImageUrlProvider
import java.util.Locale

class OffersViewHolder(itemView: View, var onClick: (offer: JokerOffer) -> Unit) : RecyclerView.ViewHolder(itemView), PeyaKoinComponent {

    /**
     * Upper bound on how many cuisine names getShopMainCuisine returns.
     */
    private val MAX_CATEGORIES = 2
    /**
     * Both format patterns end with a space, so that space is part of the formatted number.
     */
    private val DECIMAL_FORMAT = "%.2f "
    private val INTEGER_FORMAT = "%.0f "
    private val imageUrlProvider: ImageUrlProvider by inject()

    /**
     * For example, 2.5 gives "%.2f " and formats as "2.50 ", while 3.0 gives "%.0f " and formats
     * as "3 ".
     */
    private fun getDecimalFormatString(value: Double): String {
        return if (hasDecimalComponents(value)) DECIMAL_FORMAT else INTEGER_FORMAT
    }

    /**
     * A whole number leaves no remainder when divided by 1, so the check is false. For example,
     * 4.0 % 1 is 0.0 and 4.25 % 1 is 0.25.
     */
    private fun hasDecimalComponents(value: Double): Boolean = value % 1 != 0.0

    /**
     * Returns null when the cuisine string is null or empty. Otherwise it splits the string on
     * String.comma() and keeps at most the first MAX_CATEGORIES pieces, so "a,b,c" gives [a, b].
     */
    private fun getShopMainCuisine(jokerOffer: JokerOffer): List<String>? {
        val isShopMainCuisineNullOrEmpty = jokerOffer.shop.shopMainCuisine.isNullOrEmpty()
        val shopMainCuisines = if (!isShopMainCuisineNullOrEmpty) {
            jokerOffer.shop.shopMainCuisine?.split(String.comma())
        } else {
            null
        }

        return if (shopMainCuisines != null && shopMainCuisines.size > MAX_CATEGORIES) {
            shopMainCuisines.subList(0, MAX_CATEGORIES)
        } else {
            shopMainCuisines
        }
    }

    /**
     * Replaces any listener left on the recycled itemView so that clicks report this offer.
     */
    private fun initOnClickItem(jokerOffer: JokerOffer) {
        itemView.setOnClickListener {
            onClick.invoke(jokerOffer)
        }
    }

    /**
     * Only restaurant shops show a score. Any other business type, or a null shop, hides the
     * rating view.
     */
    private fun loadRating(shop: Shop?) {
        if (shop?.businessType != null && shop.businessType == BusinessType.RESTAURANT) {
            itemView.findViewById<PeyaRatingView>(R.id.jokerCardRating).setVisible()
            itemView.findViewById<PeyaRatingView>(R.id.jokerCardRating).setRating(shop.generalScore)
        } else {
            itemView.findViewById<PeyaRatingView>(R.id.jokerCardRating).setInvisible()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadShipping(shippingCost: Double, restaurantCurrency: String, isPercentage: Boolean) {
        itemView.findViewById<TextView>(R.id.jokerCardShipping).setVisible()
        itemView.findViewById<TextView>(R.id.jokerCardSeparator).setVisible()

        // A zero cost shows the free-delivery text. A percentage cost is followed by a percent
        // sign, and a fixed cost is preceded by the currency.
        if (shippingCost != 0.0) {
            if (isPercentage) {
                itemView.findViewById<TextView>(R.id.jokerCardShipping).text =
                    "${itemView.context.getString(R.string.home_infocard_delivery_without_not_free)} ${String.format(
                        Locale.US, getDecimalFormatString(shippingCost), shippingCost)} %"
            } else {
                itemView.findViewById<TextView>(R.id.jokerCardShipping).text =
                    "${itemView.context.getString(R.string.home_infocard_delivery_without_not_free)} $restaurantCurrency${String.format(
                        Locale.US, getDecimalFormatString(shippingCost), shippingCost)}"
            }
        } else {
            itemView.findViewById<TextView>(R.id.jokerCardShipping).text =
                itemView.context.getString(R.string.home_infocard_delivery_without_fee)
        }
    }

    /**
     * The card stays fully opaque and clickable when nothing is blocked, or when it is the
     * selected offer. Any other offer is dimmed to 0.4, and the empty listener replaces the
     * previous one, so a recycled card cannot still send an older offer.
     */
    private fun setAlphaAndClick(model: JokerOffer, offerSelected: Long, blockedOffer: Boolean) {
        if (offerSelected == model.code && blockedOffer) {
            itemView.alpha = 1.0f
            initOnClickItem(model)
        } else if (!blockedOffer) {
            itemView.alpha = 1.0f
            initOnClickItem(model)
        } else {
            itemView.alpha = 0.4f
            itemView.setOnClickListener { }
        }
    }

    /**
     * Pieces that are empty after splitting are dropped before the names are joined with " - ".
     */
    private fun setShopCategories(jokerOffer: JokerOffer) {
        // When the shop has no cuisine, the categories text is cleared.
        itemView.findViewById<TextView>(R.id.jokerCardCategories).text =
            getShopMainCuisine(jokerOffer)?.filter { it.isNotEmpty() }?.joinToString(" - ") ?: String.empty()
    }

    private fun setWithShopDelivery(withShopDelivery: Boolean) {
        itemView.findViewById<PeyaTag>(R.id.jokerCardShopDelivery).setVisible(withShopDelivery)
    }

    /**
     * Every view update happens only when the offer has a shop.
     */
    fun bind(model: JokerOffer, currencySymbol: String, offerSelected: Long, blockedOffer: Boolean) {
        val shop = model.shop
        if (shop != null) {

            itemView.findViewById<TextView>(R.id.jokerCardTitle).text = shop.name

            itemView.findViewById<TextView>(R.id.jokerCardTime).text = shop.deliveryTime

            ImageLoader(itemView.context)
                .load(getLogoImageUrl(shop.logo))
                .into(itemView.findViewById<RoundedImageView>(R.id.jokerCardImage))

            loadRating(shop)

            setAlphaAndClick(model, offerSelected, blockedOffer)

            // The tag is shown only for shops without logistics.
            setWithShopDelivery(!shop.isWithLogistics)

            setShopCategories(model)

        }
    }

    /**
     * A null logo gives String.empty(). Any other value is appended unchanged to the S3 base URL.
     */
    fun getLogoImageUrl(restaurantLogoImageUrl: String?): String {
        return restaurantLogoImageUrl?.let {
            imageUrlProvider.getS3BaseUrlImage() + restaurantLogoImageUrl
        } ?: String.empty()
    }
}
