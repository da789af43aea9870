package com.renretix.gtmtracking.shoplist

/**
 * How a shop search was placed, as its events name it: a point (a saved address or a typed street),
 * an area picked from the list, or the device's location.
 */
enum class SearchAreaType(val value: String) {
    POINT("point"),
    AREA("area"),
    GEO_LOCATION("geolocation")
}
