package com.renretix.commons.location.maps

/**
 * Told once a map view's map can be used.
 */
interface OnMapReadyCallback {
    fun onMapReady(map: PeyaMap)
}
