package com.renretix.shoplist.converter

import com.renretix.models.models.filter.shops.Vertical
import com.renretix.models.models.shopping.Channel
import com.renretix.models.models.shopping.shop.Swimlane

/**
 * The swimlanes of a shop list and what their cells are built with: the vertical and channels, the
 * country (ISO 3) and currency, and the switches that let each kind of swimlane show.
 */
data class SwimLaneSetting(
    val swimLanes: List<Swimlane>?,
    val vertical: Vertical?,
    val channels: List<Channel>,
    val isoCode3: String,
    val currency: String,
    val swimLanesWhiteLabel: Boolean,
    val featuredProductsWhiteLabel: Boolean,
    val featureProductNewLayout: Boolean,
    val showCategorizedLayout: Boolean,
    val showLastOrderedPartners: Boolean,
    val showLocalHeroPartners: Boolean
)
