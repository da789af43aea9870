package com.renretix.location.view.maps

import android.os.Bundle
import android.view.ViewGroup
import com.google.android.gms.maps.MapView
import com.renretix.commons.location.maps.MapViewWrapper
import com.renretix.commons.location.maps.MapViewWrapperHelper
import com.renretix.commons.location.maps.OnMapReadyCallback
import com.renretix.location.utils.Wrapper

/**
 * Adds a Google MapView filling the container and hands it back behind MapViewWrapper.
 */
class MapviewWrapperHelperImpl : MapViewWrapperHelper {
    override fun addMapview(container: ViewGroup): MapViewWrapper {
        val mapView = MapView(container.context)
        container.addView(mapView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return GoogleMapViewWrapper(mapView)
    }
}

/**
 * Passes the host's lifecycle to the MapView; the map it hands out is wrapped in [GoogleMap].
 */
class GoogleMapViewWrapper(override val original: MapView) : Wrapper<MapView>(original), MapViewWrapper {
    override fun getMapAsync(callback: OnMapReadyCallback) {
        original.getMapAsync { map -> callback.onMapReady(GoogleMap(map)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) = original.onCreate(savedInstanceState)

    override fun onDestroy() = original.onDestroy()

    override fun onLowMemory() = original.onLowMemory()

    override fun onPause() = original.onPause()

    override fun onResume() = original.onResume()

    override fun onSaveInstanceState(outState: Bundle?) {
        outState?.let { original.onSaveInstanceState(it) }
    }
}
