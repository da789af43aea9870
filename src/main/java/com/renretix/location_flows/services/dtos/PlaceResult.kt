package com.renretix.location_flows.services.dtos

import com.google.gson.annotations.SerializedName

/**
 * The details of a place the autocomplete suggested: where it is and the address parts known.
 */
data class PlaceResult(
    @SerializedName("id") val id: String,
    @SerializedName("address") val address: String? = null,
    @SerializedName("areaId") val areaId: Long? = null,
    @SerializedName("areaName") val areaName: String? = null,
    @SerializedName("cityId") val cityId: Long? = null,
    @SerializedName("countryId") val countryId: Long? = null,
    @SerializedName("door") val door: String? = null,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("street") val street: String? = null
)
