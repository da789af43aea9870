/*
 * A recent search entry with an id, optional area, city and country ids, optional address text,
 * and required latitude and longitude.
 */
package com.renretix.location_core.businesslogic.entities

import com.renretix.models.extensions.empty

data class RecentlySearchedAddress(
        val id: String = String.empty(),
        val areaId: Long? = null,
        val areaName: String? = null,
        val cityId: Long? = null,
        val countryId: Long? = null,
        val door: String? = null,
        val latitude: Double,
        val longitude: Double,
        val street: String? = null,
        val complement: String? = null,
        val note: String? = null,
) {
    fun toDoorNumberAddressString(): String {
        // Null parts become empty, so street "Main St" with no door gives "Main St " with a
        // trailing space.
        return "${street.orEmpty()} ${door.orEmpty()}"
    }
}
