/*
 * Wraps a Play services LatLng as the shared public LatLng, exposing its latitude and longitude
 * and parcelling only the wrapped point through the companion Parceler.
 */
@file:Suppress("DEPRECATED_PARCELER")

package com.renretix.location.view.maps.model

import android.os.Parcel

import com.renretix.location.utils.ParcelableWrapper

import kotlinx.android.parcel.Parceler
import kotlinx.android.parcel.Parcelize

import com.google.android.gms.maps.model.LatLng as GmsLatLng
import com.renretix.commons.location.maps.model.LatLng as PublicLatLng

@Parcelize
class LatLng(override val original: GmsLatLng) : ParcelableWrapper<GmsLatLng>(original),
    PublicLatLng {

    /**
     * Builds the underlying point from degrees. For example, LatLng(52.5, 13.4) wraps
     * GmsLatLng(52.5, 13.4), which clamps latitude to -90..90.
     */
    constructor(lat: Double, lng: Double) : this(GmsLatLng(lat, lng))

    override fun latitude(): Double = original.latitude

    override fun longitude(): Double = original.longitude

    companion object : Parceler<LatLng?> {

        override fun create(parcel: Parcel): LatLng =
            LatLng(GmsLatLng.CREATOR.createFromParcel(parcel))

        /**
         * A null receiver writes nothing to the parcel.
         */
        override fun LatLng?.write(parcel: Parcel, flags: Int) {
            this?.original?.writeToParcel(parcel, flags)
        }

    }

}
