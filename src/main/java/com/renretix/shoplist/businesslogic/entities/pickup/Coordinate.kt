package com.renretix.shoplist.businesslogic.entities.pickup

/** A point on the map, in degrees. */
data class Coordinate(
    val lat: Double,
    val lng: Double,
)
