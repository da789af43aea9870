/*
 * Wraps a Google LocationAvailability so it meets the commons interface and can travel in a
 * Parcel. The companion Parceler reuses Google's own parcel format: write emits the wrapped
 * object's data, and create reads it back with Google's CREATOR and wraps it again.
 */
@file:Suppress("DEPRECATED_PARCELER")

package com.renretix.location.services.locationservices

import android.os.Parcel
import com.google.android.gms.location.LocationAvailability as GMSLocationAvailability
import com.renretix.commons.location.locationservices.LocationAvailability as CommonsLocationAvailability
import com.renretix.location.utils.ParcelableWrapper
import kotlinx.android.parcel.Parceler
import kotlinx.android.parcel.Parcelize

@Parcelize
class LocationAvailability (override val original: GMSLocationAvailability)
    : ParcelableWrapper<GMSLocationAvailability>(original), CommonsLocationAvailability {

    override fun isLocationAvailable(): Boolean = original.isLocationAvailable

    companion object : Parceler<LocationAvailability> {
        override fun create(parcel: Parcel): LocationAvailability {
            val availability = GMSLocationAvailability.CREATOR.createFromParcel(parcel)
            return LocationAvailability(availability)
        }

        override fun LocationAvailability.write(parcel: Parcel, flags: Int) {
            original?.writeToParcel(parcel, flags)
        }

        /**
         * The array starts all null and the caller fills it.
         */
        override fun newArray(size: Int): Array<LocationAvailability> =
            arrayOfNulls<LocationAvailability>(size) as Array<LocationAvailability>
    }
}
