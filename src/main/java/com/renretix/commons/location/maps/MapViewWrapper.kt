package com.renretix.commons.location.maps

import android.os.Bundle

/**
 * A map view of the maps SDK in use, driven through its host's lifecycle.
 */
interface MapViewWrapper {
    fun getMapAsync(callback: OnMapReadyCallback)

    fun onCreate(savedInstanceState: Bundle?)

    fun onDestroy()

    fun onLowMemory()

    fun onPause()

    fun onResume()

    fun onSaveInstanceState(outState: Bundle?)
}
