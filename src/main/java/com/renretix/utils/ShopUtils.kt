package com.renretix.utils

import android.content.Context
import androidx.annotation.StringRes
import com.renretix.R
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.getRestaurantStatus as restaurantStatus
import com.renretix.models.extensions.isRestaurant as shopIsRestaurant
import com.renretix.models.extensions.obtainMainCuisine as mainCuisine
import com.renretix.models.models.filter.shops.BusinessCategory
import com.renretix.models.models.shopping.Shop
import com.renretix.servicecore.internal.providers.ImageUrlProvider

/**
 * What the screens show and report about a shop: its logo's address, its discount tag, the cards it takes,
 * and (statically) whether it is a restaurant, its main cuisine and its status.
 */
class ShopUtils(private val appContext: Context? = null) : PeyaKoinComponent {

    private val imageUrlProvider: ImageUrlProvider by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<ImageUrlProvider>() }

    /**
     * The logo's full address; no logo gives an empty string.
     */
    fun getLogoImageUrl(logo: String?): String =
        if (logo.isNullOrEmpty()) "" else imageUrlProvider.getS3BaseUrlImage() + logo

    /**
     * The text of the shop's discount tag (its argument the percentage): a restaurant's discount is on the
     * whole menu, another shop's on selected products.
     */
    @StringRes
    fun getDiscountTag(shop: Shop): Int =
        if (shop.shopIsRestaurant()) R.string.discount_tag_restaurant else R.string.discount_tag_shop

    /**
     * A shop that authorizes and captures separately also takes debit cards.
     */
    fun isAuthAndCapture(shop: Shop): Boolean = shop.isAuthAndCaptureEnabled

    fun onlyCreditCardAccepted(shop: Shop): Boolean = !isAuthAndCapture(shop)

    companion object {
        @JvmStatic
        fun isRestaurant(shop: Shop): Boolean = shop.shopIsRestaurant()

        @JvmStatic
        fun obtainMainCuisine(shop: Shop, businessCategories: List<BusinessCategory>?): String =
            mainCuisine(shop, businessCategories)

        @JvmStatic
        fun getRestaurantStatus(shop: Shop?): String = shop.restaurantStatus()
    }
}
