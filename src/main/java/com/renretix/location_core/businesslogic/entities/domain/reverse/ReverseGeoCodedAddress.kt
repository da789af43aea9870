package com.renretix.location_core.businesslogic.entities.domain.reverse

import java.io.Serializable

/**
 * The address found at a point of the map; [streetNotRequired] tells that a door number may be
 * left out there.
 */
data class ReverseGeoCodedAddress(
    val lat: Double,
    val lng: Double,
    val address: String?,
    val street: String?,
    val door: String?,
    val streetNotRequired: Boolean,
    val areaId: Long?,
    val areaName: String?,
    val cityId: Long?,
    val countryId: Long?
) : Serializable
