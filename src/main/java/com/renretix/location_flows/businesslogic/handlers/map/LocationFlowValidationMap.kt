/*
 * Two camera listeners set in init share the movedByGesture flag. The start listener records
 * whether a move came from a gesture, and the idle listener publishes the camera target only in
 * that case. Code moves go through moveCameraToCoordinates at a fixed zoom.
 */
package com.renretix.location_flows.businesslogic.handlers.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renretix.commons.location.maps.ModelsFactory
import com.renretix.commons.location.maps.PeyaMap
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.models.models.location.Coordinates

/**
 * The map of the validation screen: moves its camera and tells where the camera came to rest after
 * the user dragged or zoomed it ([mapCameraUpdateByGesture]); camera moves made by code are not told.
 */
class LocationFlowValidationMap(private val map: PeyaMap) : PeyaKoinComponent {

    private val modelsFactory: ModelsFactory by inject()

    private val _mapCameraUpdateByGesture = MutableLiveData<Coordinates>()
    val mapCameraUpdateByGesture: LiveData<Coordinates> = _mapCameraUpdateByGesture

    private var movedByGesture = false

    init {
        map.setOnCameraMoveStartedListener(object : PeyaMap.OnCameraMoveStartedListener {
            override fun onCameraMoveStarted(reason: Int) {
                // Each new move overwrites the flag. So if a code move starts after a gesture and
                // before the camera rests, that gesture is not reported.
                movedByGesture = reason == PeyaMap.OnCameraMoveStartedListener.REASON_GESTURE
            }
        })
        map.setOnCameraIdleListener(object : PeyaMap.OnCameraIdleListener {
            override fun onCameraIdle() {
                if (!movedByGesture) return
                // Cleared before publishing, so a later idle without a new gesture reports
                // nothing.
                movedByGesture = false
                val target = map.getCameraPosition().target()
                // Set with value, which LiveData allows only on the main thread.
                _mapCameraUpdateByGesture.value = Coordinates(target.latitude(), target.longitude())
            }
        })
    }

    fun moveCameraToCoordinates(latitude: Double, longitude: Double, animate: Boolean = false) {
        val update = modelsFactory.newCameraUpdateFactory()
            .newLatLngZoom(modelsFactory.newLatLng(latitude, longitude), ZOOM)
        if (animate) map.animateCamera(update) else map.moveCamera(update)
    }

    fun setAllGesturesEnabled(enabled: Boolean) {
        map.getUiSettings().setAllGesturesEnabled(enabled)
    }

    private companion object {
        const val ZOOM = 17f
    }
}
