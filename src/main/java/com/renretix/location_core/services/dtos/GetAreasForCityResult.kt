/*
 * Gson-mapped wrapper for the areas carried under the JSON key "data", empty by default.
 */
package com.renretix.location_core.services.dtos

import com.google.gson.annotations.SerializedName
import com.renretix.models.models.location.Area

data class GetAreasForCityResult(
    @SerializedName(value = "data")
    var areas: List<Area> = emptyList()
)
