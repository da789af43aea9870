package com.renretix.commons.location.maps

import android.location.Location

/**
 * Where the map's my-location layer takes the device location from.
 */
interface LocationSource {
    fun activate(listener: OnLocationChangedListener)

    fun deactivate()

    interface OnLocationChangedListener {
        fun onLocationChanged(location: Location)
    }
}
