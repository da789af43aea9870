package com.renretix.listadapters.filters.viewmodels

import com.renretix.models.models.filter.shops.SortingOption

/**
 * Turns the filters' sort options into their buttons' view models, the chosen one (same key)
 * marked selected and every other one not.
 */
class SortingOptionConverter {

    fun getSortingOptions(sortingOptions: List<SortingOption>, selectedSortingOption: SortingOption?): List<SortOptionViewModel> =
        sortingOptions.map { option ->
            option.isSelected = selectedSortingOption != null && option.channelKey == selectedSortingOption.channelKey
            SortOptionViewModel(option)
        }
}
