package com.renretix.location_core.businesslogic.entities.domain.autocomplete

import java.io.Serializable

/**
 * An address the user picked: a prediction's details, a recently searched address or a saved one.
 */
data class Place(
    val id: String,
    val address: String?,
    val areaId: Long?,
    val areaName: String?,
    val cityId: Long?,
    val countryId: Long?,
    val door: String?,
    val latitude: Double,
    val longitude: Double,
    val street: String?
) : Serializable
