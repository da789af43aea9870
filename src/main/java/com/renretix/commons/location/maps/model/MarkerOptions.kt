package com.renretix.commons.location.maps.model

/**
 * The description of a marker to add to the map, built by chained calls.
 */
interface MarkerOptions {
    fun position(position: LatLng): MarkerOptions

    fun icon(icon: BitmapDescriptor?): MarkerOptions

    fun title(title: String?): MarkerOptions
    fun zIndex(zIndex: Float): MarkerOptions
}
