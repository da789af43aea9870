package com.renretix.location_flows.services.dtos

import com.google.gson.annotations.SerializedName

/**
 * The address found at a point; [optionalDoorNumber] tells that the door number may be left out.
 */
data class ReverseGeoCodingResult(
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("address") val address: String? = null,
    @SerializedName("street") val street: String? = null,
    @SerializedName("door") val door: String? = null,
    @SerializedName("optionalDoorNumber") val optionalDoorNumber: Boolean = false,
    @SerializedName("areaId") val areaId: Long? = null,
    @SerializedName("areaName") val areaName: String? = null,
    @SerializedName("cityId") val cityId: Long? = null,
    @SerializedName("countryId") val countryId: Long? = null
)
