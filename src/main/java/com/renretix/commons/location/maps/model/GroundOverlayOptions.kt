/*
 * Each setter returns the options so calls chain, and each getter reads a value back. The image is
 * set with image() and placed either by position() or by positionFromBounds().
 */
package com.renretix.commons.location.maps.model

/**
 * The description of an image laid on the map, built by chained calls.
 */
interface GroundOverlayOptions {
    fun anchor(u: Float, v: Float): GroundOverlayOptions

    fun bearing(bearing: Float): GroundOverlayOptions

    fun getAnchorU(): Float

    fun getAnchorV(): Float

    fun getBearing(): Float

    fun getBounds(): LatLngBounds

    fun getHeight(): Float

    fun getImage(): BitmapDescriptor

    fun getLocation(): LatLng

    fun getTransparency(): Float

    fun getWidth(): Float

    fun getZIndex(): Float

    fun image(image: BitmapDescriptor): GroundOverlayOptions

    fun isVisible(): Boolean

    /**
     * Places the overlay by a point and a width. The overload below also takes a height.
     */
    fun position(location: LatLng, width: Float): GroundOverlayOptions

    fun position(location: LatLng, width: Float, height: Float): GroundOverlayOptions

    /**
     * Places the overlay by a LatLngBounds rather than a point and size; getBounds reads it back.
     */
    fun positionFromBounds(bounds: LatLngBounds): GroundOverlayOptions

    fun transparency(transparency: Float): GroundOverlayOptions

    fun visible(visible: Boolean): GroundOverlayOptions

    fun zIndex(zIndex: Float): GroundOverlayOptions
}
