/*
 * Wraps a Google Maps CameraPosition behind the commons CameraPosition interface and reads
 * bearing, target, tilt and zoom from the wrapped value. The target comes back wrapped as this
 * package's LatLng. The nested Builder drives a Google builder. The companion Parceler reads and
 * writes only the wrapped Google object, so the parcel holds the Google format.
 */
@file:Suppress("DEPRECATED_PARCELER")

package com.renretix.location.view.maps.model

import android.os.Parcel

import com.renretix.location.utils.ParcelableWrapper

import kotlinx.android.parcel.Parceler
import kotlinx.android.parcel.Parcelize

import com.google.android.gms.maps.model.CameraPosition as GoogleCameraPosition
import com.renretix.commons.location.maps.model.CameraPosition as PeyaCameraPosition
import com.renretix.commons.location.maps.model.LatLng as PeyaLatLng

@Parcelize
internal class CameraPosition(override val original: GoogleCameraPosition) :
    ParcelableWrapper<GoogleCameraPosition>(original), PeyaCameraPosition {

    override fun bearing(): Float = original.bearing

    override fun target(): PeyaLatLng = LatLng(original.target)

    override fun tilt(): Float = original.tilt

    override fun zoom(): Float = original.zoom

    internal class Builder : PeyaCameraPosition.Builder {
        private val builder: GoogleCameraPosition.Builder

        constructor() {
            builder = GoogleCameraPosition.Builder()
        }

        constructor(cameraPosition: PeyaCameraPosition) {
            // A position that is not this package's CameraPosition reaches the Google builder as
            // null.
            builder = GoogleCameraPosition.Builder((cameraPosition as? CameraPosition)?.original)
        }

        private constructor(builder: GoogleCameraPosition.Builder) {
            this.builder = builder
        }

        override fun bearing(bearing: Float): PeyaCameraPosition.Builder {
            val result = builder.bearing(bearing)
            // Keeps chaining on whatever the Google builder returns: the same object gives back
            // this, and any other object is wrapped in its own Builder.
            return if (result == builder) this else Builder(result)
        }

        override fun build(): PeyaCameraPosition {
            return CameraPosition(builder.build())
        }

        override fun target(location: PeyaLatLng): PeyaCameraPosition.Builder {
            // A LatLng from another implementation reaches the Google builder as null.
            val result = builder.target((location as? LatLng)?.original)
            return if (result == builder) this else Builder(result)
        }

        override fun tilt(tilt: Float): PeyaCameraPosition.Builder {
            val result = builder.tilt(tilt)
            return if (result == builder) this else Builder(result)
        }

        override fun zoom(zoom: Float): PeyaCameraPosition.Builder {
            val result = builder.zoom(zoom)
            return if (result == builder) this else Builder(result)
        }
    }

    companion object : Parceler<CameraPosition?> {
        override fun create(parcel: Parcel): CameraPosition {
            return CameraPosition(GoogleCameraPosition.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<CameraPosition?> {
            return arrayOfNulls(size)
        }

        /**
         * Writes nothing for a null position; create reads the same layout back through the Google
         * CREATOR.
         */
        override fun CameraPosition?.write(parcel: Parcel, flags: Int) {
            this?.original?.writeToParcel(parcel, flags)
        }
    }
}
