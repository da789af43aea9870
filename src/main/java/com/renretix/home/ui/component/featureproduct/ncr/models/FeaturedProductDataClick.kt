package com.renretix.home.ui.component.featureproduct.ncr.models

import com.renretix.models.models.banner.FeaturedProduct
import com.renretix.models.tracking.TrackingSwimlane

/**
 * A click on a featured product: the product, how many products its row held, its place in the
 * row, the zone touched and the swimlane it belongs to.
 */
data class FeaturedProductDataClick(
    val featuredProduct: FeaturedProduct,
    val quantityItems: Int,
    val position: Int,
    val zone: String,
    val trackingSwimlane: TrackingSwimlane
)
