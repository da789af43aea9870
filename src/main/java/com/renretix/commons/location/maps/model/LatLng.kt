package com.renretix.commons.location.maps.model

import android.os.Parcelable

/**
 * A point on the map, independent of the maps SDK behind it.
 */
interface LatLng : Parcelable {
    fun latitude(): Double

    fun longitude(): Double
}
