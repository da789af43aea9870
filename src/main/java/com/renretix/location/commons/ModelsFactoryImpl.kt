/*
 * Supplies the commons map types by building their concrete view.maps counterparts, so code
 * written against the commons interfaces gets working objects without depending on the
 * implementation package. Most methods are plain one-line constructions. Style options are the
 * only case with logic: a raw JSON resource id goes through the injected MapStyleOptionCreator,
 * and a missing resource is logged instead of thrown. Marker animators are bound to whichever
 * PeyaMap the caller passes in.
 */
package com.renretix.location.commons

import android.content.res.Resources
import android.util.Log

import androidx.annotation.RawRes

import com.renretix.commons.location.maps.CameraUpdateFactory
import com.renretix.commons.location.maps.MapOptions
import com.renretix.commons.location.maps.ModelsFactory
import com.renretix.commons.location.maps.PeyaMap
import com.renretix.commons.location.maps.model.BitmapDescriptorFactory
import com.renretix.commons.location.maps.model.CameraPosition
import com.renretix.commons.location.maps.model.LatLng
import com.renretix.commons.location.maps.model.LatLngBounds
import com.renretix.commons.location.maps.model.MapStyleOptions
import com.renretix.commons.location.maps.model.MarkerOptions
import com.renretix.commons.location.maps.model.PolygonOptions
import com.renretix.commons.location.maps.model.PolylineOptions
import com.renretix.commons.location.maps.util.MarkerAnimator
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.location.utils.MapStyleOptionCreator
import com.renretix.location.view.maps.MarkerAnimatorImpl
import com.renretix.location.view.maps.CameraUpdateFactory as CameraUpdateFactoryemap
import com.renretix.location.view.maps.MapOptions as MapOptionsemap
import com.renretix.location.view.maps.model.BitmapDescriptorFactory as BitmapDescriptorFactoryemodel
import com.renretix.location.view.maps.model.CameraPosition as CameraPositionemodel
import com.renretix.location.view.maps.model.LatLng as LatLngemodel
import com.renretix.location.view.maps.model.LatLngBounds as LatLngBoundsemodel
import com.renretix.location.view.maps.model.MarkerOptions as MarkerOptionsemodel
import com.renretix.location.view.maps.model.PolygonOptions as PolygonOptionsemodel
import com.renretix.location.view.maps.model.PolylineOptions as PolylineOptionsemodel

/**
 * Maps each commons map type to its implementation in com.renretix.location.view.maps. Every
 * method builds a new object, so callers never share a builder, option set or animator.
 */
class ModelsFactoryImpl(private val mapStyleOptionCreator: MapStyleOptionCreator) : ModelsFactory, PeyaKoinComponent {

    override fun newCameraPositionBuilder(): CameraPosition.Builder = CameraPositionemodel.Builder()

    override fun newCameraUpdateFactory(): CameraUpdateFactory = CameraUpdateFactoryemap()

    override fun newMapOptions(): MapOptions = MapOptionsemap()

    override fun newLatLng(
        lat: Double,
        lng: Double
    ): LatLng = LatLngemodel(lat, lng)

    /**
     * Bounds come from the static builder() call rather than a constructor, unlike the camera
     * position builder above.
     */
    override fun newLatLngBoundsBuilder(): LatLngBounds.Builder = LatLngBoundsemodel.builder()

    override fun newBitmapDescriptorFactory(): BitmapDescriptorFactory = BitmapDescriptorFactoryemodel()

    /**
     * Builds the style from googleJsonRawResource alone and returns null when that id is null or
     * its resource cannot be found.
     */
    override fun newMapStyleOptions(@RawRes googleJsonRawResource: Int?, @RawRes huaweiJsonRawResource: Int?): MapStyleOptions? {
        var styleOptions: MapStyleOptions? = null
        try {
            googleJsonRawResource?.let {
                // The assignment happens only after the creator returns, so if it throws,
                // styleOptions is still null when returned.
                styleOptions = mapStyleOptionCreator.createMapStyleOption(googleJsonRawResource)
            }
        } catch (exception: Resources.NotFoundException) {
            // The exception is logged under the class's simple name and then swallowed, so callers
            // see a null style rather than a crash.
            Log.e(this.javaClass.simpleName, exception.message, exception)
        }
        return styleOptions
    }

    override fun newMarkerOptions(): MarkerOptions = MarkerOptionsemodel()

    override fun newPolygonOptions(): PolygonOptions = PolygonOptionsemodel()

    override fun newPolylineOptions(): PolylineOptions = PolylineOptionsemodel()

    /**
     * A new animator is made for each call and tied to the given map; nothing is cached here.
     */
    override fun newMarkerAnimator(peyaMap: PeyaMap): MarkerAnimator {
        return MarkerAnimatorImpl(peyaMap)
    }
}
