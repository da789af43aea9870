package com.renretix.location_flows.businesslogic.entities

import com.renretix.location_core.businesslogic.entities.domain.autocomplete.Place
import com.renretix.location_flows.businesslogic.vo.SearchLocation

/**
 * The outcome of checking a picked place or a searched location.
 */
sealed class ValidationPlace {
    /** No delivery area holds the point. */
    object AreaIsRequired : ValidationPlace()

    /** A street is missing. */
    object StreetIsRequired : ValidationPlace()

    data class PlaceIsValid(val place: Place) : ValidationPlace()

    data class SearchLocationIsValid(val searchLocation: SearchLocation) : ValidationPlace()
}
