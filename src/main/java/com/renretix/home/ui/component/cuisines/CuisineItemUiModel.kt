package com.renretix.home.ui.component.cuisines

/**
 * One cuisine (a business category) of the cuisines row: its id, name, picture, place in the row
 * and how it is drawn; [businessType] is the vertical the category belongs to.
 */
data class CuisineItemUiModel(
    val id: Long?,
    val title: String,
    val imageUrl: String,
    val index: Int,
    val type: CuisineItemType
) {
    var businessType: String? = null
}
