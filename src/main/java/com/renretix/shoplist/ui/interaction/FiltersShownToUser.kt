package com.renretix.shoplist.ui.interaction

import com.renretix.models.models.filter.shops.ChannelForRefine
import com.renretix.models.models.filter.shops.SortingOption

/**
 * The refine filters were shown: the channels and sort options the user saw.
 */
interface FiltersShownToUser {
    fun trackFiltersShownToUser(channels: List<ChannelForRefine>, sortingOptions: List<SortingOption>, isDeliveryCostAB: Boolean)
}
