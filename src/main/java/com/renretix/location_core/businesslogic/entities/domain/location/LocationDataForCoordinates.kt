package com.renretix.location_core.businesslogic.entities.domain.location

import com.renretix.models.models.location.City
import com.renretix.models.models.location.Country

/**
 * The city and country a point falls in; either is null where the point is outside them.
 */
data class LocationDataForCoordinates(val city: City?, val country: Country?)
