/*
 * Gson-mapped holder for a city and a country, read from the "city" and "country" JSON keys, each
 * null by default.
 */
package com.renretix.location_core.services.dtos

import com.google.gson.annotations.SerializedName
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Country

data class CityForCoordinateResult (
    @SerializedName(value = "city")
    var city: City? = null,

    @SerializedName(value = "country")
    var country: Country? = null
)
