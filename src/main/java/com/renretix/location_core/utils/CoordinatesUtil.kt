package com.renretix.location_core.utils

/**
 * One id per point, so the same point searched twice is one recently searched address.
 */
object CoordinatesUtil {
    fun buildIdByCoordinates(latitude: Double, longitude: Double): String = "$latitude,$longitude"
}
