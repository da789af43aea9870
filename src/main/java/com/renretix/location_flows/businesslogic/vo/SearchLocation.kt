package com.renretix.location_flows.businesslogic.vo

import android.os.Parcelable
import com.renretix.models.models.location.Coordinates
import com.renretix.models.models.location.Street
import kotlinx.android.parcel.Parcelize

/**
 * The location the user is searching: the street found or typed and the point on the map.
 */
@Parcelize
data class SearchLocation(
    var street: Street = Street(),
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    val cityId: Long? = null,
    val areaId: Long? = null,
    /** How many times the pin was moved before this location was found. */
    var pinChanges: Int = 0
) : Parcelable {
    val coordinates: Coordinates get() = Coordinates(latitude, longitude)

    /** Street and door as one line, e.g. "Main St 123". */
    val fullAddress: String get() = listOfNotNull(street.name, street.number).filter { it.isNotBlank() }.joinToString(" ")
}
