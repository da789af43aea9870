package com.renretix.location_flows.view.uimodels

import com.renretix.location_core.businesslogic.entities.domain.autocomplete.Place
import com.renretix.location_flows.businesslogic.vo.SearchLocation

/**
 * What the screens show once a picked place or the searched location has been checked.
 */
sealed class UiValidationData {
    /** The point is outside every delivery area. */
    object DeliveryOutOfZone : UiValidationData()

    /** The address needs a street (and door) before it can be used. */
    object StreetIsNotValid : UiValidationData()

    data class PlaceSelectedIsValid(val place: Place) : UiValidationData()

    data class SearchLocationIsValid(val searchLocation: SearchLocation) : UiValidationData()
}
