/*
 * Latitude/longitude pair read from lat and lng keys, parcelable for Android.
 */
package com.renretix.models.models.utils

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Location(
    @SerializedName("lat")
    var latitude: Double?,
    @SerializedName("lng")
    var longitude: Double?
) : Parcelable {
    /**
     * True only when both coordinates are non-null and non-zero, so (0.0, 12.5) gives false.
     */
    fun hasPoint() =
        if (latitude != null && latitude != 0.0 && longitude != null && longitude != 0.0) {
            true
        } else {
            false
        }
}
