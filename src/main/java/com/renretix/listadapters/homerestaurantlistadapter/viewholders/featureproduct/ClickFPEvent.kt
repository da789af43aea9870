package com.renretix.listadapters.homerestaurantlistadapter.viewholders.featureproduct

import com.renretix.models.models.banner.FeaturedProduct
import com.renretix.models.tracking.TrackingSwimlane

/**
 * A featured product's card clicked in a home swimlane: the product, how many the swimlane
 * shows, its position, where the card was touched and its discount as tracked.
 */
class ClickFPEvent(
    val featuredProduct: FeaturedProduct,
    val count: Int,
    val position: Int,
    val touchedZone: String?,
    val discountTrack: String?
) {
    /** Set after creation, with the swimlane of the latest bind. */
    var trackingSwimlane: TrackingSwimlane? = null
}
