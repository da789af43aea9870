/*
 * Holds the values describing a loaded shop detail screen, kept as a mutable carrier object for
 * tracking. Every field has a default, so callers set only the values they have. No logic runs
 * here.
 */
package com.renretix.shopdetail.tracking

import com.renretix.listadapters.restaurantmenu.RestaurantMenuLayout
import com.renretix.models.extensions.empty
import com.renretix.models.models.Session
import com.renretix.models.models.shopping.Shop
import com.renretix.models.models.shopping.shop.MenuSection

class ShopDetailLoadedEvent {
        var shop: Shop? = null
        /**
         * Starts as an empty list rather than null, so readers can iterate it without a null
         * check.
         */
        var section: List<MenuSection> = listOf()
        var cuisineMain: String? = null
        var origin: String? = null
        var session: Session? = null
        var shopLayout: RestaurantMenuLayout? = null
        var channelName: String? = null
        var shopCategoryQuantity: String? = null
        var shopHasVouchers: Boolean = false
        var showMenuSection: Boolean = false
        var businessType: String = String.empty()
        var swimlaneTitleList: String = String.empty()
        var hasPopularDishesCarousel: Boolean = false
        var recommendedDishesQuantity: Int = 0
        var deliveryProvider: String? = null
}
