package com.renretix.home.ui.component.cuisines

import androidx.annotation.StringRes

/**
 * The cuisines row of a shop list: its title, its items in order and how they are drawn;
 * [showIn] names the screen that shows it, for tracking.
 */
data class CuisinesUiModel(
    @StringRes val titleResId: Int,
    val items: List<CuisineItemUiModel>,
    val viewType: CuisineItemType
) {
    var showIn: String = ""
}
