/*
 * Declares the entry point for reporting which tagged products loaded for a shop, along with the
 * tag names the implementation compares against.
 */
package com.renretix.detail.businesslogic.tracking.manager

import com.renretix.detail.entities.tracking.TaggedProductsLoadedTrackingDataItem

interface TaggedProductLoadedTrackingManager {
    /**
     * menuProducts defaults to an empty list. An empty list still leads to tracking calls, with
     * empty tag lists.
     */
    fun trackTaggedProductsLoaded(
        shopId: String,
        shopName: String,
        origin: String,
        menuProducts: List<TaggedProductsLoadedTrackingDataItem> = emptyList()
    )

    companion object {
        const val DISCOUNTS = "percentage_discounts"
        const val FREE_DELIVERY_FEE = "free_delivery_fee"
        // The implementation matches this value exactly against each item's tagText to split the
        // events.
        const val BEFORE_PRICE = "before_price"
    }
}
