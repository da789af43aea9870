/*
 * Fetches location data for a coordinate pair from the cities repository and returns its Result
 * unchanged.
 */
package com.renretix.location_core.businesslogic.usecases

import com.renretix.location_core.businesslogic.entities.domain.location.LocationDataForCoordinates
import com.renretix.location_core.services.repositories.LocationCitiesRepository
import com.renretix.location_core.utils.wrappers.Result

class GetLocationDataForCoordinatesImpl(
    private val locationCitiesRepository: LocationCitiesRepository
) : GetLocationDataForCoordinates {

    /**
     * Coordinates reach the repository as toString text; for example, 4.0 is sent as 4.0, not 4.
     */
    override suspend fun invoke(latitude: Double, longitude: Double): Result<LocationDataForCoordinates> =
        locationCitiesRepository.getLocationDataForCoordinates(
            latitude.toString(),
            longitude.toString()
        )
}
