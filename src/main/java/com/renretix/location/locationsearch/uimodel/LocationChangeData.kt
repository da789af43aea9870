/*
 * Holds a location change: an identified point with its country id and optional area id.
 */
package com.renretix.location.locationsearch.uimodel

import com.renretix.models.models.location.Coordinates

data class LocationChangeData(
    val changeId: String,
    val point: Coordinates,
    val countryId: Long,
    val areaId: Long? = null
)
