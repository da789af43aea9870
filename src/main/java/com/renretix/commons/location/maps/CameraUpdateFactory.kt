/*
 * ModelsFactory.newCameraUpdateFactory supplies the instance. Each method only describes a move,
 * which the map performs once it is given the resulting CameraUpdate.
 */
package com.renretix.commons.location.maps

import android.graphics.Point
import com.renretix.commons.location.maps.model.CameraPosition
import com.renretix.commons.location.maps.model.LatLng
import com.renretix.commons.location.maps.model.LatLngBounds

/**
 * Makes the camera moves a map can animate or jump to.
 */
interface CameraUpdateFactory {
    fun newCameraPosition(cameraPosition: CameraPosition): CameraUpdate

    fun newLatLng(latLng: LatLng): CameraUpdate

    /**
     * Fits the camera to the bounds, with padding around them.
     */
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate

    fun newLatLngBounds(bounds: LatLngBounds, width: Int, height: Int, padding: Int): CameraUpdate

    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate

    /**
     * Moves the camera by the given number of screen pixels along each axis.
     */
    fun scrollBy(xPixel: Float, yPixel: Float): CameraUpdate

    /**
     * zoomBy changes the zoom by an amount relative to the current zoom, while zoomTo below sets
     * it outright.
     */
    fun zoomBy(amount: Float): CameraUpdate

    fun zoomBy(amount: Float, focus: Point): CameraUpdate

    fun zoomIn(): CameraUpdate

    fun zoomOut(): CameraUpdate

    fun zoomTo(zoom: Float): CameraUpdate
}
