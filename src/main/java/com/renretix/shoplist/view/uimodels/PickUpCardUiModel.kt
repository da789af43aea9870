package com.renretix.shoplist.view.uimodels

/**
 * The shop list's card that leads to the pick-up map; origin is what tracking reports the click
 * from.
 */
data class PickUpCardUiModel(
    val origin: String = ORIGIN_SHOP_LIST,
) {
    companion object {
        const val ORIGIN_SHOP_LIST = "shop_list"
    }
}
