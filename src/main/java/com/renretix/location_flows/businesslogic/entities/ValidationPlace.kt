package com.renretix.location_flows.businesslogic.entities

import com.renretix.location_core.businesslogic.entities.domain.autocomplete.Place
import com.renretix.location_flows.businesslogic.vo.SearchLocation

/**
 * The outcome of checking a picked place ([PlaceValidation]) or a searched location
 * ([SearchLocationValidation]); each check answers only with its own outcomes.
 */
sealed class ValidationPlace {
    /** No delivery area holds the point. */
    object AreaIsRequired : ValidationPlace(), PlaceValidation, SearchLocationValidation

    /** A street is missing. */
    object StreetIsRequired : ValidationPlace(), PlaceValidation, SearchLocationValidation

    data class PlaceIsValid(val place: Place) : ValidationPlace(), PlaceValidation

    data class SearchLocationIsValid(val searchLocation: SearchLocation) : ValidationPlace(), SearchLocationValidation
}

sealed interface PlaceValidation

sealed interface SearchLocationValidation
