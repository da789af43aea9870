package com.renretix.shoplist.cells.shopcategory.grocerieslist.model

/**
 * A payment method icon of a shop card (its image url and image name), or the indicator of how many
 * methods are not shown ("+3"), which is shown as text.
 */
data class IconUiModel(
    val imageUrl: String? = null,
    val image: String = "",
    val indicator: String? = null,
    val isScreenReaderEnabled: Boolean = false,
) {
    val onlyText: Boolean
        get() = indicator != null

    val text: String
        get() = indicator.orEmpty()
}
