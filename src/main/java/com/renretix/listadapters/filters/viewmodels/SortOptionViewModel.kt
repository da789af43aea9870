package com.renretix.listadapters.filters.viewmodels

import com.renretix.models.models.filter.shops.SortingOption

/**
 * A sort option as its button shows it; the option carries whether it is the chosen one.
 */
class SortOptionViewModel(val sortingOption: SortingOption)
