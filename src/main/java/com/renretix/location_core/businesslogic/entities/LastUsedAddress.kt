/*
 * Holds an address remembered for reuse: coordinates and city are required, while street,
 * reverse-geocoded address, country, area and timestamp are optional.
 */
package com.renretix.location_core.businesslogic.entities

import com.renretix.location_core.businesslogic.entities.domain.reverse.ReverseGeoCodedAddress
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.Area
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Coordinates
import com.renretix.models.models.location.Country
import com.renretix.models.models.location.Street

data class LastUsedAddress(
    var enteredStreet: Street? = null,
    val reverseGeoCodedAddress: ReverseGeoCodedAddress? = null,
    val coordinates: Coordinates,
    val address: Address? = null,
    val city: City,
    val country: Country?,
    val area: Area? = null,
    var dateInMilliseconds: Long? = null,
    val searchType: LastUsedAddressType = LastUsedAddressType.NONE,
)
