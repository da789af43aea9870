package com.renretix.commons.location.maps.model

import android.os.Parcelable

/**
 * Where the map's camera looks from: target, zoom, tilt and bearing.
 */
interface CameraPosition : Parcelable {
    fun bearing(): Float

    fun target(): LatLng

    fun tilt(): Float

    fun zoom(): Float

    interface Builder {
        fun bearing(bearing: Float): Builder

        fun build(): CameraPosition

        fun target(location: LatLng): Builder

        fun tilt(tilt: Float): Builder

        fun zoom(zoom: Float): Builder
    }
}
