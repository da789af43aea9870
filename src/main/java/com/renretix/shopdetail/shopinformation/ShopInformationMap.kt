/*
 * Decorates a map delegate to show a shop on a map, optionally together with a home marker, and
 * then moves the camera. Marker, camera and factory calls go to the decorated base. addHomeMarker
 * must run before addRestaurantToMap, because the stored home marker decides how the camera is
 * framed. With a home marker, the camera fits both points. Without one, it centres on the shop at
 * a fixed zoom.
 */
package com.renretix.shopdetail.shopinformation

import android.app.Application
import android.graphics.Bitmap
import com.renretix.commons.location.maps.PeyaMap
import com.renretix.commons.location.maps.PeyaMapBaseDecorator
import com.renretix.commons.location.maps.model.LatLng
import com.renretix.commons.location.maps.model.LatLngBounds
import com.renretix.commons.location.maps.model.Marker
import org.koin.core.inject

/**
 * Value passed to defaultMarker when the home marker icon is built.
 */
private const val BEARING = 210f

class ShopInformationMap(
    delegate: PeyaMap
) : PeyaMapBaseDecorator(delegate) {

    /**
     * Resolved from Koin on first access and read only for screen density.
     */
    val context: Application by inject()
    /**
     * Written by addHomeMarker and read by addRestaurantToMap. While it is null, the camera frames
     * the shop alone.
     */
    var homeMarker: Marker? = null

    /**
     * Keeps the new marker so that a later addRestaurantToMap includes it in the camera bounds.
     */
    fun addHomeMarker(latitude: Double, longitude: Double, actualLocation: String) {
        homeMarker = addMarker(
            modelsFactory.newMarkerOptions()
                .position(modelsFactory.newLatLng(latitude, longitude))
                .icon(modelsFactory.newBitmapDescriptorFactory().defaultMarker(BEARING))
                .title(actualLocation)
        )
    }

    @Suppress("TooGenericExceptionCaught")
    fun addRestaurantToMap(latitude: Double, longitude: Double, restoName: String, restoBitmap: Bitmap) {
        // Exceptions from the marker, bounds or camera calls are caught and printed. A failure can
        // therefore leave the shop marker added while the camera has not moved.
        try {
            val latLng: LatLng = modelsFactory.newLatLng(latitude, longitude)

            val restoMarker = addMarker(
                modelsFactory.newMarkerOptions()
                    .position(latLng)
                    .title(restoName)
                    .icon(modelsFactory.newBitmapDescriptorFactory().fromBitmap(restoBitmap))
            )

            // The bounds start from the shop marker's position, and the home position is added
            // below so that build() spans both points.
            val builder: LatLngBounds.Builder = modelsFactory.newLatLngBoundsBuilder()
            builder.include(restoMarker.getPosition())

            val displayMetrics = context.resources.displayMetrics
            if (homeMarker != null) {
                // If the home marker returns a null position, run is skipped and the camera is not
                // moved.
                homeMarker?.getPosition()?.run {
                    builder.include(this)
                    // 40 dp is converted to pixels and truncated: density 2.0 gives 80, and
                    // density 1.5 gives 60.
                    val padding = (displayMetrics.density * 40).toInt()
                    val boundsBuilder: LatLngBounds = builder.build()
                    animateCamera(modelsFactory.newCameraUpdateFactory().newLatLngBounds(boundsBuilder, padding))
                }
            } else {
                // Without a home marker, the camera jumps to the shop with no animation, then
                // animates to DEFAULT_ZOOM.
                val update = modelsFactory.newCameraUpdateFactory().newLatLng(latLng)
                val zoom = modelsFactory.newCameraUpdateFactory().zoomTo(DEFAULT_ZOOM)
                moveCamera(update)
                animateCamera(zoom)
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_ZOOM = 15f
    }
}
