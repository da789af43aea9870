package com.renretix.orderstatus.services.dtos

import com.google.gson.annotations.SerializedName

/**
 * A point of a courier's route, with the time it was recorded ("yyyy-MM-dd'T'HH:mm:ss'Z'").
 */
data class Location(
    @SerializedName("latitude") val latitude: Double = 0.0,
    @SerializedName("longitude") val longitude: Double = 0.0,
    @SerializedName("timestamp") val timesTamp: String = ""
)
