/*
 * Pairs an app bar title with an optional filters bar, null unless given.
 */
package com.renretix.shoplist.view.uimodels

data class ShopListAppBarUiModel(
    val title: String,
    val searchFiltersBarUiModel: SearchFiltersBarUiModel? = null
)
