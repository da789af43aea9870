/*
 * Extension helpers for courier Location points. distanceTo converts both points to radians and
 * returns the great-circle distance in miles. getDate parses each point's timestamp so that
 * orderByDate can sort a track by time.
 */
package com.renretix.orderstatus.extensions

import com.renretix.commons.util.extensions.toDate
import com.renretix.orderstatus.services.dtos.Location
import java.util.Date

private const val DEGREES = 180.0
private const val MILES_PER_DEGREE = 69.09
private const val TIMES_TAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"

// Great-circle distance (spherical law of cosines), in miles
private fun distance(
    lat1: Double,
    lon1: Double,
    lat2: Double,
    lon2: Double,
): Double {
    val theta = lon1 - lon2
    var dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta))
    // Rounding can push the cosine slightly past ±1, where acos returns NaN; clamping keeps
    // identical or antipodal points finite.
    dist = Math.acos(dist.coerceIn(-1.0, 1.0))
    dist = rad2deg(dist)
    // The arc in degrees times miles per degree, e.g. one degree of latitude apart at equal
    // longitude gives 69.09 miles.
    dist *= MILES_PER_DEGREE
    return dist
}

fun Location.distanceTo(location: Location): Double {
    return distance(latitude, longitude, location.latitude, location.longitude)
}

fun Location.getDate(): Date? {
    return this.timesTamp.toDate(TIMES_TAMP_FORMAT)
}

fun List<Location>.orderByDate(): List<Location> {
    // sortedBy treats null keys as smallest, so points whose timestamp fails to parse come first,
    // in their original relative order.
    return this.sortedBy { it.getDate()?.time }
}

private fun deg2rad(deg: Double): Double {
    return deg * Math.PI / DEGREES
}

private fun rad2deg(rad: Double): Double {
    return rad * DEGREES / Math.PI
}
