/*
 * Adapts a Google Maps SDK polyline to the app's common Polyline interface by passing each read
 * and write to the wrapped SDK object, so it keeps no state of its own. Points cross between the
 * two models by converting each LatLng between the common and SDK types. The stroke color and
 * stroke width methods read and write the same SDK fields as color and width.
 */
package com.renretix.location.view.maps.model

import com.renretix.location.utils.Wrapper

class Polyline(override val original: com.google.android.gms.maps.model.Polyline) :
    com.renretix.commons.location.maps.model.Polyline,
    Wrapper<com.google.android.gms.maps.model.Polyline>(original) {

    override val points: MutableList<com.renretix.commons.location.maps.model.LatLng>
        get() {
            // Builds a new list on each read, so adding to or removing from the returned list does
            // not change the drawn line.
            return original.points.map {
                LatLng(it)
            }.toMutableList()
        }

    override val id: String
        get() {
            return original.id
        }

    override fun setColor(color: Int) {
        original.color = color
    }

    override val color: Int
        get() {
            return original.color
        }

    override fun setVisible(visible: Boolean) {
        original.isVisible = visible
    }

    override fun isVisible(): Boolean {
        return original.isVisible
    }

    override fun setPoints(points: List<com.renretix.commons.location.maps.model.LatLng>) {
        // Each point must be this package's LatLng wrapper; any other implementation of the common
        // type makes the cast throw ClassCastException.
        original.points = points.map {
            (it as LatLng).original
        }
    }

    override fun setWidth(width: Float) {
        original.width = width
    }

    override fun getWidth(): Float {
        return original.width
    }

    override fun setZIndex(zIndex: Float) {
        original.zIndex = zIndex
    }

    override fun getZIndex(): Float {
        return original.zIndex
    }

    override fun getStrokeColor(): Int {
        return original.color
    }

    override fun getStrokeWidth(): Float {
        return original.width
    }

    override fun setStrokeColor(color: Int) {
        original.color = color
    }

    override fun setStrokeWidth(width: Float) {
        original.width = width
    }

    override fun setGeodesic(geodesic: Boolean) {
        original.isGeodesic = geodesic
    }

    override fun isGeodesic(): Boolean {
        return original.isGeodesic
    }

    override fun remove() {
        // Takes the line off the map through the SDK, but this wrapper still holds the removed SDK
        // object.
        original.remove()
    }
}
