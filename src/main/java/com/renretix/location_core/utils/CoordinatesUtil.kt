package com.renretix.location_core.utils

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * One id per point, so the same point searched twice is one recently searched address; and the
 * distance between two points.
 */
object CoordinatesUtil {
    private const val EARTH_RADIUS_METERS = 6_371_000.0

    fun buildIdByCoordinates(latitude: Double, longitude: Double): String = "$latitude,$longitude"

    /** The distance in meters between two points (latitude, longitude in degrees), over the Earth's surface. */
    @JvmStatic
    fun distFrom(latitude1: Double, longitude1: Double, latitude2: Double, longitude2: Double): Double {
        val dLatitude = Math.toRadians(latitude2 - latitude1)
        val dLongitude = Math.toRadians(longitude2 - longitude1)
        val a = sin(dLatitude / 2).pow(2) +
            cos(Math.toRadians(latitude1)) * cos(Math.toRadians(latitude2)) * sin(dLongitude / 2).pow(2)
        return 2 * EARTH_RADIUS_METERS * asin(sqrt(a))
    }
}
