/*
 * Gson-mapped address entry built from required coordinates plus optional area, city, country,
 * street and note details.
 */
package com.renretix.location_core.services.dtos

import com.google.gson.annotations.SerializedName
import com.renretix.location_core.utils.CoordinatesUtil

data class RecentlySearchedAddressDto(
    @SerializedName(value = "area_id")
    val areaId: Long? = null,

    @SerializedName(value = "area_name")
    val areaName: String? = null,

    @SerializedName(value = "city_id")
    val cityId: Long? = null,

    @SerializedName(value = "country_id")
    val countryId: Long? = null,

    @SerializedName(value = "door")
    val door: String? = null,

    @SerializedName(value = "latitude")
    val latitude: Double,

    @SerializedName(value = "longitude")
    val longitude: Double,

    @SerializedName(value = "street")
    val street: String? = null,

    @SerializedName(value = "complement")
    val complement: String? = null,

    @SerializedName(value = "note")
    val note: String? = null
) {
    /**
     * Computed once at construction from latitude and longitude by CoordinatesUtil; it is declared
     * in the body, so the generated equals, hashCode and copy ignore it.
     */
    @SerializedName(value = "id")
    val id = CoordinatesUtil.buildIdByCoordinates(latitude, longitude)

    /**
     * Also outside the constructor and mutable, so it is set after creation and stays null until
     * then.
     */
    @SerializedName(value = "creationDate")
    var creationDate: Long? = null
}
