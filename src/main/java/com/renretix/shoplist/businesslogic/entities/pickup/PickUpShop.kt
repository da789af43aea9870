package com.renretix.shoplist.businesslogic.entities.pickup

import java.util.Date

/** A shop that offers pick-up, as the map shows it. */
data class PickUpShop(
    val id: Long,
    val name: String,
    val logo: String,
    val coordinate: Coordinate,
    val businessType: String,
    val distance: Distance,
    val duration: Duration,
    val nextHour: Date?,
    val generalScore: Double,
    val preparationTime: Int,
) {
    var state: ShopState = ShopState.OPEN

    /** Coordinates that could not be read come as (0, 0); such a shop can't be placed on the map. */
    val isDefaultCoordinate: Boolean
        get() = coordinate.lat == 0.0 && coordinate.lng == 0.0
}
