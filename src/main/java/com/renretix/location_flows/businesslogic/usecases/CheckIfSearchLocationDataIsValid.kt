package com.renretix.location_flows.businesslogic.usecases

import com.renretix.location_flows.businesslogic.entities.ValidationPlace
import com.renretix.location_flows.businesslogic.entities.SearchLocationValidation
import com.renretix.location_flows.businesslogic.vo.SearchLocation

/**
 * A searched location is usable once it lies in a delivery area and has a street.
 */
class CheckIfSearchLocationDataIsValid {
    operator fun invoke(searchLocation: SearchLocation): SearchLocationValidation = when {
        searchLocation.areaId == null -> ValidationPlace.AreaIsRequired
        searchLocation.street.name.isNullOrBlank() -> ValidationPlace.StreetIsRequired
        else -> ValidationPlace.SearchLocationIsValid(searchLocation)
    }
}
