/*
 * Declares the control surface of a marker animation that is also a Runnable, so an implementation
 * can be passed wherever a Runnable is expected. Its setup calls (points, duration, icon, z-index)
 * sit beside start, stop and reset.
 */
package com.renretix.commons.location.maps.util

import com.renretix.commons.location.maps.model.BitmapDescriptor
import com.renretix.commons.location.maps.model.LatLng
import com.renretix.commons.location.maps.model.Marker
import com.renretix.commons.location.maps.model.MarkerOptions

/**
 * Moves a marker along a list of points on a map, step by step.
 */
interface MarkerAnimator : Runnable {
    /**
     * Both overloads return a non-null Marker, one from a bare position and one from full options.
     */
    fun addMarker(markerPos: LatLng): Marker

    fun addMarker(markerOptions: MarkerOptions): Marker

    fun animationTime(duration: Int)

    /**
     * Nullable, so callers must handle there being no current marker.
     */
    fun getCurrentMarker(): Marker?

    fun initialize()

    fun reset()

    fun setData(points: List<LatLng>)

    /**
     * The icon may be null.
     */
    fun setIcon(bitmapDescriptor: BitmapDescriptor?)

    fun setZIndex(zIndex: Float)

    fun setupCameraPositionForMovement(markerPos: LatLng)

    fun startAnimation()

    fun stop()

    fun stopAnimation()
}
