package com.renretix.commons.location.maps

import android.view.ViewGroup

/**
 * Adds the maps SDK's map view into a container and returns it wrapped.
 */
interface MapViewWrapperHelper {
    fun addMapview(container: ViewGroup): MapViewWrapper
}
