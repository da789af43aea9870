/*
 * Unlike PolylineOptions, which only describes a line, a Polyline is a line already drawn, so its
 * setters change it in place and remove() takes it off the map.
 */
package com.renretix.commons.location.maps.model

/**
 * A line drawn on the map.
 */
interface Polyline {
    val points: MutableList<LatLng>

    val id: String

    val color: Int

    fun setColor(color: Int)

    fun setVisible(visible: Boolean)

    fun isVisible(): Boolean

    fun setPoints(points: List<LatLng>)

    fun setWidth(width: Float)

    fun getWidth(): Float

    fun setZIndex(zIndex: Float)

    fun getZIndex(): Float

    fun getStrokeColor(): Int

    fun getStrokeWidth(): Float

    /**
     * The stroke colour and width are set apart from color and width, and read back through
     * getStrokeColor and getStrokeWidth.
     */
    fun setStrokeColor(color: Int)

    fun setStrokeWidth(width: Float)

    fun setGeodesic(geodesic: Boolean)

    fun isGeodesic(): Boolean

    fun remove()
}
