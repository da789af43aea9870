package com.renretix.handlers.gtmtracking.gtmhandlers

import com.renretix.models.extensions.getRestaurantStatus
import com.renretix.models.models.shopping.Shop

/**
 * Values the trackers of several screens report the same way.
 */
object GetCommonVariable {

    /**
     * The shop's delivery types, opening state and novelty, as models.extensions' getRestaurantStatus builds it.
     */
    @JvmStatic
    fun getRestaurantStatus(shop: Shop?): String = shop.getRestaurantStatus()
}
