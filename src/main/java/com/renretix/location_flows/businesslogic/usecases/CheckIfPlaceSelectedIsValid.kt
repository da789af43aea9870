package com.renretix.location_flows.businesslogic.usecases

import com.renretix.location_core.businesslogic.entities.domain.autocomplete.Place
import com.renretix.location_flows.businesslogic.entities.ValidationPlace
import com.renretix.location_flows.businesslogic.entities.PlaceValidation

/**
 * A picked place is usable once it lies in a delivery area and has a street.
 */
class CheckIfPlaceSelectedIsValid {
    operator fun invoke(place: Place): PlaceValidation = when {
        place.areaId == null -> ValidationPlace.AreaIsRequired
        place.street.isNullOrBlank() -> ValidationPlace.StreetIsRequired
        else -> ValidationPlace.PlaceIsValid(place)
    }
}
