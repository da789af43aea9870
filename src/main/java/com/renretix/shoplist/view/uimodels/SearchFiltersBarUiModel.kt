/*
 * Display settings for a search-and-filters bar; only filtersConfiguration is a var, so it can be
 * assigned after construction.
 */
package com.renretix.shoplist.view.uimodels

import com.renretix.models.extensions.empty

data class SearchFiltersBarUiModel(
    val selectedRefineOptions: Int,
    val hintText: String? = String.empty(),
    val showFilter: Boolean,
    val isChannel: Boolean = false,
    val enableAbFilterNewName: Boolean = false,
    var filtersConfiguration: FiltersBelowSearchUiModel? = null
)
