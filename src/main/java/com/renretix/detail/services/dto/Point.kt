/*
 * Holds a latitude and longitude pair for use in request DTOs.
 */
package com.renretix.detail.services.dto

data class Point(val lat: Double, val lng: Double) {
    /**
     * For example, Point(1.5, 2.0) renders as "1.5,2.0".
     */
    val queryParam: String
        get() = "$lat,$lng"
}
