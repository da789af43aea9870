package com.renretix.handlers.gtmtracking.gtmhandlers

import com.renretix.models.models.shopping.Shop

/**
 * Values the trackers of several screens report the same way.
 */
object GetCommonVariable {

    /**
     * Whether the shop takes orders now: "open", "closed", "open_later" (pre-order) or "closed_for_demand".
     */
    @JvmStatic
    fun getRestaurantStatus(shop: Shop): String = when {
        shop.isClosedForDemand -> "closed_for_demand"
        shop.isOpen -> "open"
        shop.willOpenLater() -> "open_later"
        else -> "closed"
    }
}
