package com.renretix.home.ui.component.shop.model

/**
 * A titled row of shops; each item's position is its place in the row.
 */
data class ShopSwimLaneUiModel(
    val title: String,
    val items: List<ShopItemSwimLaneUiModel>
) {
    init {
        items.forEachIndexed { index, item -> item.position = index }
    }
}
