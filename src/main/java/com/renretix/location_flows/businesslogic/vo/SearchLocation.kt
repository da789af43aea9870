package com.renretix.location_flows.businesslogic.vo

import com.renretix.models.models.location.Coordinates
import com.renretix.models.models.location.Street

/**
 * The location the user is searching: the street found or typed and the point on the map.
 */
data class SearchLocation(
    val street: Street,
    val latitude: Double,
    val longitude: Double,
    val cityId: Long?,
    val areaId: Long?
) {
    val coordinates: Coordinates get() = Coordinates(latitude, longitude)

    /** Street and door as one line, e.g. "Main St 123". */
    val fullAddress: String get() = listOfNotNull(street.name, street.number).filter { it.isNotBlank() }.joinToString(" ")
}
