package com.renretix.listadapters.callbacks

import com.renretix.models.models.filter.shops.SortingOption

/** One sort order was picked in the filters. */
interface SortItemCallback {
    fun onSortItemClicked(sortingOption: SortingOption)
}
