package com.renretix.commons.location.maps.model

/**
 * The description of a line to draw on the map, built by chained calls.
 */
interface PolylineOptions {
    fun add(point: LatLng): PolylineOptions

    fun add(vararg points: LatLng): PolylineOptions

    fun addAll(points: Iterable<LatLng>): PolylineOptions

    fun color(color: Int): PolylineOptions

    fun geodesic(geodesic: Boolean): PolylineOptions

    fun getColor(): Int

    fun getPoints(): List<LatLng>

    fun getWidth(): Float

    fun getZIndex(): Float

    fun isGeodesic(): Boolean

    fun isVisible(): Boolean

    fun visible(visible: Boolean): PolylineOptions

    fun width(width: Float): PolylineOptions

    fun zIndex(zIndex: Float): PolylineOptions
}
