package com.renretix.location_flows.businesslogic.usecases.locationcities

import com.renretix.location_core.services.repositories.LocationCitiesRepository
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.models.models.location.Area

/**
 * The areas of a city; with [withRestaurants] only those that have restaurants.
 */
class GetAreasForCityUseCase(private val locationCitiesRepository: LocationCitiesRepository) {
    suspend operator fun invoke(cityId: Long, withRestaurants: Boolean): Result<List<Area>> =
        locationCitiesRepository.getAreasForCity(cityId, withRestaurants)
}
