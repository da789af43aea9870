package com.renretix.shoplist.businesslogic.tracking.events

/** The pick-up map loaded around (lat, lng) with these open and closed shops. */
data class MapLoadedEvent(
    val mapType: String,
    val lat: Double,
    val lng: Double,
    val shopOpen: List<Long>,
    val shopClosed: List<Long>,
)
