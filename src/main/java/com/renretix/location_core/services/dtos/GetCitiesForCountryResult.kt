/*
 * Gson-mapped wrapper for the cities carried under the JSON key "data", empty by default.
 */
package com.renretix.location_core.services.dtos

import com.google.gson.annotations.SerializedName
import com.renretix.models.models.location.City

data class GetCitiesForCountryResult(
    @SerializedName(value = "data")
    var cities: List<City> = emptyList()
)
