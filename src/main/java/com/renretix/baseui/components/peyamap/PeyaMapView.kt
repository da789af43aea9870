/*
 * Wraps a map view so it can be used as a layout widget and driven through the map wrapper
 * interface. On construction it asks an injected helper for a wrapper and then forwards the map
 * request and every lifecycle call to that wrapper. The host must pass the lifecycle events on
 * itself, starting with onCreate.
 */
package com.renretix.baseui.components.peyamap

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import com.renretix.commons.location.maps.MapViewWrapper
import com.renretix.commons.location.maps.MapViewWrapperHelper
import com.renretix.commons.location.maps.OnMapReadyCallback
import com.renretix.di.core.PeyaKoinComponent
import org.koin.core.inject

class PeyaMapView(
    context: Context,
    private val attrs: AttributeSet? = null
) : FrameLayout(context, attrs), MapViewWrapper, PeyaKoinComponent {

    val mapViewWrapperHelper: MapViewWrapperHelper by inject()
    var mapViewWrapper: MapViewWrapper? = null

    /**
     * The wrapper is created only when inflated with attributes; built from code with no
     * AttributeSet, mapViewWrapper stays null and every forwarded call does nothing.
     */
    init {
        attrs?.let { initView(it) }
    }

    private fun initView(attrs: AttributeSet) {
        mapViewWrapper = mapViewWrapperHelper.addMapview(this)
    }

    /**
     * The callback fires only if a wrapper exists, so a view without one never reports a ready
     * map.
     */
    override fun getMapAsync(callback: OnMapReadyCallback) {
        mapViewWrapper?.getMapAsync(callback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mapViewWrapper?.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        mapViewWrapper?.onDestroy()
    }

    override fun onLowMemory() {
        mapViewWrapper?.onLowMemory()
    }

    override fun onPause() {
        mapViewWrapper?.onPause()
    }

    override fun onResume() {
        mapViewWrapper?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        mapViewWrapper?.onSaveInstanceState(outState)
    }
}
