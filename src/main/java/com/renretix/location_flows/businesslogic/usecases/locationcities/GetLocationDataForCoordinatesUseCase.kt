package com.renretix.location_flows.businesslogic.usecases.locationcities

import com.renretix.location_core.services.repositories.LocationCitiesRepository

/**
 * What the server knows of a point: its country, city and area.
 */
class GetLocationDataForCoordinatesUseCase(private val locationCitiesRepository: LocationCitiesRepository) {
    suspend operator fun invoke(latitude: String, longitude: String) =
        locationCitiesRepository.getLocationDataForCoordinates(latitude, longitude)
}
