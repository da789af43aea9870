/*
 * Decides whether reverse-geocoded coordinates give a usable location: both city and country must
 * be present, and the country's id must be a key in the repository's available-countries map.
 */
package com.renretix.location_core.businesslogic.actions

import com.renretix.location_core.businesslogic.entities.domain.location.LocationDataForCoordinates
import com.renretix.models.location.repositories.LocationDataRepository

internal class CheckIfLocationForCoordinatesIsAvailableImpl (
    private val locationDataRepository: LocationDataRepository
): CheckIfLocationForCoordinatesIsAvailable {

    override fun invoke(locationDataForCoordinates: LocationDataForCoordinates): Boolean {
        return if(locationDataForCoordinates.city != null && locationDataForCoordinates.country != null) {
            // A null map from the repository counts as unavailable, not as an error.
            locationDataRepository.getAvailableCountries()?.containsKey(locationDataForCoordinates.country.id) ?: false
        } else {
            false
        }
    }
}
