package com.renretix.home.model.tracking.featureproduct

import com.renretix.models.models.banner.FeaturedProduct
import com.renretix.models.tracking.TrackingSwimlane

/**
 * What a click on a feature product tells tracking: the product, its place in the row, whether it
 * showed a discount, the zone touched, how many products the row held and the swimlane. Each add
 * returns this, so the event is built in one chain.
 */
class FeatureProductEventClick(
    val product: FeaturedProduct?,
    val position: Int,
    val trackingDiscount: Boolean
) {
    var touchZone: String? = null
        private set
    var count: Int = 0
        private set
    var trackingSwimlane: TrackingSwimlane? = null
        private set

    fun addTouchZone(touchZone: String) = apply { this.touchZone = touchZone }

    fun addCount(count: Int) = apply { this.count = count }

    fun addTracking(trackingSwimlane: TrackingSwimlane) = apply { this.trackingSwimlane = trackingSwimlane }
}
