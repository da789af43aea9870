/*
 * Holds the mutable state that location-resolution processors pass along and fill in. It carries
 * coordinates, the data found for them, the user's addresses and a nearby address, plus two
 * read-only values derived from these.
 */
package com.renretix.location_core.businesslogic.processor

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.location_core.businesslogic.entities.domain.location.LocationDataForCoordinates
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.Coordinates
import com.renretix.models.models.utils.Location

data class ProcessorResult(
    var coordinates: Coordinates? = null,
    var locationForCoordinates: LocationDataForCoordinates? = null,
    var userAddresses: List<Address> = emptyList(),
    var nearUserAddress: Address = Address()
) {

    /**
     * Recomputed on each read. A missing location or country still goes through toNotNullable
     * rather than surfacing as null.
     */
    val countryId: Long get() = locationForCoordinates?.country?.id.toNotNullable()

    /**
     * Built fresh on every access, so later changes to coordinates are reflected here.
     */
    val location: Location get() {
        return Location(latitude = coordinates?.lat.toNotNullable(), longitude = coordinates?.lng.toNotNullable())
    }
}
