/*
 * PeyaMapBaseDecorator injects this through Koin. Maps code uses it to build camera positions,
 * bounds, markers, shapes, styles and animators without naming the maps SDK.
 */
package com.renretix.commons.location.maps

import androidx.annotation.RawRes
import com.renretix.commons.location.maps.model.BitmapDescriptorFactory
import com.renretix.commons.location.maps.model.CameraPosition
import com.renretix.commons.location.maps.model.LatLng
import com.renretix.commons.location.maps.model.LatLngBounds
import com.renretix.commons.location.maps.model.MapStyleOptions
import com.renretix.commons.location.maps.model.MarkerOptions
import com.renretix.commons.location.maps.model.PolygonOptions
import com.renretix.commons.location.maps.model.PolylineOptions
import com.renretix.commons.location.maps.util.MarkerAnimator

/**
 * Makes the map's model objects, so that callers need not know the maps SDK behind them.
 */
interface ModelsFactory {
    /**
     * Returns a builder; call build() once target, zoom, tilt and bearing are set.
     */
    fun newCameraPositionBuilder(): CameraPosition.Builder

    fun newCameraUpdateFactory(): CameraUpdateFactory

    fun newMapOptions(): MapOptions

    fun newLatLng(lat: Double, lng: Double): LatLng

    /**
     * Include each point, then build() to get the rectangle that holds them all.
     */
    fun newLatLngBoundsBuilder(): LatLngBounds.Builder

    fun newBitmapDescriptorFactory(): BitmapDescriptorFactory

    /**
     * Takes one raw JSON style resource for each maps SDK, either of which may be null. The result
     * is nullable, so callers must handle having no style.
     */
    fun newMapStyleOptions(@RawRes googleJsonRawResource: Int?, @RawRes huaweiJsonRawResource: Int?): MapStyleOptions?

    fun newMarkerOptions(): MarkerOptions

    fun newPolygonOptions(): PolygonOptions

    fun newPolylineOptions(): PolylineOptions

    /**
     * The animator is tied to the map passed in.
     */
    fun newMarkerAnimator(peyaMap: PeyaMap): MarkerAnimator
}
