/*
 * Decides, from the city and country found for a point, whether a location is available there.
 */
package com.renretix.location_core.businesslogic.actions

import com.renretix.location_core.businesslogic.entities.domain.location.LocationDataForCoordinates

interface CheckIfLocationForCoordinatesIsAvailable {
    operator fun invoke(locationDataForCoordinates: LocationDataForCoordinates): Boolean
}
