package com.renretix.ncr_banners.businesslogic.tracking

import com.renretix.ncr_banners.businesslogic.entities.TaggedProductsLoadedTrackingDataItem

/**
 * Tracks the tagged products (discount, free delivery, before price) a banner's list has loaded.
 */
interface TaggedProductLoadedTrackingManager {
    fun trackTaggedProductsLoaded(shopId: String, shopName: String, origin: String, menuProducts: List<TaggedProductsLoadedTrackingDataItem>)
}
