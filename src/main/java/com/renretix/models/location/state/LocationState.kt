/*
 * Holds location-related state that callers read and overwrite: the location method, search area,
 * entered street, addresses, country data and coordinates. Every field is a public var, and the
 * class does no checking between fields.
 */
package com.renretix.models.location.state

import com.renretix.models.enums.LocationMethod
import com.renretix.models.enums.SearchType
import com.renretix.models.extensions.default
import com.renretix.models.models.location.Address
import com.renretix.models.models.location.Area
import com.renretix.models.models.location.Country
import com.renretix.models.models.location.Street

class LocationState {
    /**
     * Null until some caller assigns it, as for each nullable field below.
     */
    var locationMethod: LocationMethod? = null
    var searchArea: Area? = null
    var enteredStreet: Street? = null
    var temporaryAddress: Address? = null
    var homeAddress: Address? = null
    var myLocations: List<Address>? = null
    var availableCountries: Map<Long, Country>? = null
    /**
     * Starts at SearchType.NONE instead of null.
     */
    var actualSearchType = SearchType.NONE
    var areaId = 0
    /**
     * Coordinates start at Double.default(), not null.
     */
    var longitude = Double.default()
    var latitude = Double.default()
    var countryEnableExitPoll: Array<String>? = null
    var countryOptionalReviewComments: Array<String>? = null
    var countriesEnableSMS: Array<String>? = null
}
