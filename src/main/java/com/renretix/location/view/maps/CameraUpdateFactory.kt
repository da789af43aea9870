/*
 * Builds camera updates for the common map API by passing each call to Play services'
 * CameraUpdateFactory and wrapping the result in this module's CameraUpdate. Arguments of the
 * common model types are cast to this module's wrapper classes to reach the Play services objects
 * inside them. Every position, point or bounds passed in must therefore have been created by this
 * module.
 */
package com.renretix.location.view.maps

import android.graphics.Point
import com.renretix.commons.location.maps.model.CameraPosition
import com.renretix.commons.location.maps.model.LatLng
import com.renretix.commons.location.maps.model.LatLngBounds
import com.google.android.gms.maps.CameraUpdateFactory as GmsCameraUpdateFactory
import com.renretix.commons.location.maps.CameraUpdate as CommonCameraUpdate
import com.renretix.commons.location.maps.CameraUpdateFactory as CommonCameraUpdateFactory
import com.renretix.location.view.maps.model.CameraPosition as WrapperCameraPosition
import com.renretix.location.view.maps.model.LatLng as WrapperLatLng
import com.renretix.location.view.maps.model.LatLngBounds as WrapperLatLngBounds

class CameraUpdateFactory : CommonCameraUpdateFactory {

    /**
     * A CameraPosition from another implementation of the common interface fails the cast with
     * ClassCastException before any update is built.
     */
    override fun newCameraPosition(cameraPosition: CameraPosition): CommonCameraUpdate = CameraUpdate(GmsCameraUpdateFactory.newCameraPosition((cameraPosition as WrapperCameraPosition).original))

    override fun newLatLng(latLng: LatLng): CommonCameraUpdate = CameraUpdate(GmsCameraUpdateFactory.newLatLng((latLng as WrapperLatLng).original))

    override fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CommonCameraUpdate = CameraUpdate(GmsCameraUpdateFactory.newLatLngBounds((bounds as WrapperLatLngBounds).original, padding))

    /**
     * This overload passes an explicit width and height through to Play services along with the
     * padding.
     */
    override fun newLatLngBounds(bounds: LatLngBounds, width: Int, height: Int, padding: Int): CommonCameraUpdate = CameraUpdate(GmsCameraUpdateFactory.newLatLngBounds((bounds as WrapperLatLngBounds).original, width, height, padding))

    override fun newLatLngZoom(latLng: LatLng, zoom: Float): CommonCameraUpdate = CameraUpdate(GmsCameraUpdateFactory.newLatLngZoom((latLng as WrapperLatLng).original, zoom))

    /**
     * Pixel offsets and zoom amounts are handed over unchanged, with no range checks here.
     */
    override fun scrollBy(xPixel: Float, yPixel: Float): CommonCameraUpdate = CameraUpdate(GmsCameraUpdateFactory.scrollBy(xPixel, yPixel))

    override fun zoomBy(amount: Float): CommonCameraUpdate = CameraUpdate(GmsCameraUpdateFactory.zoomBy(amount))

    override fun zoomBy(amount: Float, focus: Point): CommonCameraUpdate = CameraUpdate(GmsCameraUpdateFactory.zoomBy(amount, focus))

    override fun zoomIn(): CommonCameraUpdate = CameraUpdate(GmsCameraUpdateFactory.zoomIn())

    override fun zoomOut(): CommonCameraUpdate = CameraUpdate(GmsCameraUpdateFactory.zoomOut())

    override fun zoomTo(zoom: Float): CommonCameraUpdate = CameraUpdate(GmsCameraUpdateFactory.zoomTo(zoom))
}
