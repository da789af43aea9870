package com.renretix.orderstatus.services.dtos

import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName

/**
 * Where an order is on the map: its couriers and its way points (shop, drop-off), each with the
 * marker icon to draw; the marker bitmaps are filled in once the icons are loaded.
 */
data class OrderTrackingResponse(
    @SerializedName("couriers") val couriers: List<Courier> = emptyList(),
    @SerializedName("wayPoints") val wayPoints: List<WayPoint> = emptyList()
)

data class Courier(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("icon") val icon: String = "",
    @SerializedName("locations") val locations: List<Location> = emptyList()
) {
    @Transient var iconBitMap: Bitmap? = null
    @Transient var iconBitMapGreyScale: Bitmap? = null
}

data class WayPoint(
    @SerializedName("type") val type: String? = null,
    @SerializedName("icon") val icon: String = "",
    @SerializedName("location") val location: Location? = null
) {
    @Transient var iconBitMap: Bitmap? = null
    @Transient var iconBitMapGreyScale: Bitmap? = null
}
