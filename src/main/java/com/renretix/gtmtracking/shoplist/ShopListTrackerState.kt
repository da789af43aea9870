package com.renretix.gtmtracking.shoplist

import com.renretix.models.models.filter.shops.SortingOption

/**
 * What the shop list's tracker remembers of the last search it tracked (the word searched, the sort,
 * how many filters and which), to tell what the next search changed. One for the app.
 */
class ShopListTrackerState {
    var searchedWord: String? = null
    var lastSortSelected: SortingOption? = null
    var lastSearchFilterQuantity: Int = 0
    var lastFiltersSelected: String = ""
}
