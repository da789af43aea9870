package com.renretix.shoplist.view.uimodels

/**
 * A point of the pick-up map: where the user searches from, or where a shop is.
 */
data class CoordinateUiModel(
    val lat: Double,
    val lng: Double,
)
