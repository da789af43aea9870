package com.renretix.models.shop.dto

/**
 * A point on the map as the pick-up services take it.
 */
data class Point(val lat: Double, val lng: Double) {
    /**
     * Latitude first, comma-joined: Point(-34.6, -58.4) gives "-34.6,-58.4".
     */
    val queryParam: String
        get() = "$lat,$lng"
}
