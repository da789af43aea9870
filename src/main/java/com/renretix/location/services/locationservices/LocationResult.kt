/*
 * Wraps a Play services location result so it can be used as the common location result type and
 * still be written to and read from a Parcel. Locations, last location and the parcel format all
 * come straight from the wrapped result.
 */
@file:Suppress("DEPRECATED_PARCELER")

package com.renretix.location.services.locationservices

import android.location.Location
import android.os.Parcel
import com.renretix.location.utils.ParcelableWrapper
import kotlinx.android.parcel.Parceler
import kotlinx.android.parcel.Parcelize
import com.google.android.gms.location.LocationResult as GmsLocationResult
import com.renretix.commons.location.locationservices.LocationResult as CommonLocationResult

@Parcelize
class LocationResult(override val original: GmsLocationResult) : ParcelableWrapper<GmsLocationResult>(original), CommonLocationResult {
    override fun getLocations(): MutableList<Location?> = original.locations

    override fun getLastLocation() = original.lastLocation

    companion object : Parceler<LocationResult?> {
        override fun create(parcel: Parcel): LocationResult =
            LocationResult(GmsLocationResult.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<LocationResult?> = arrayOfNulls(size)

        /**
         * A null wrapper writes nothing, so the parcel holds only the wrapped result's own bytes,
         * which create reads back through its CREATOR.
         */
        override fun LocationResult?.write(parcel: Parcel, flags: Int) {
            this?.original?.writeToParcel(parcel, flags)
        }
    }
}
