/*
 * Gson-mapped duration, distance and shop info for one entry; unlike Data, every field is
 * required.
 */
package com.renretix.shoplist.services.dtos.pickup

import com.google.gson.annotations.SerializedName

data class DataItem(
    @SerializedName("duration")
    val duration: Duration,
    @SerializedName("distance")
    val distance: Distance,
    @SerializedName("info")
    val info: Info
)
