package com.renretix.location_flows.businesslogic.usecases.locationcities

import com.renretix.location_core.services.repositories.LocationCitiesRepository
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.City

/**
 * Implementation of [GetCityByName] use case.
 *
 * This class uses the provided [locationCitiesRepository] and [locationDataRepository]
 * to retrieve a city by its name for the current country.
 *
 * @property locationCitiesRepository The repository used to get city data.
 * @property locationDataRepository The repository used to get location-related data,
 * such as the current user's country ID.
 */
class GetCityByNameImpl(
    private val locationCitiesRepository: LocationCitiesRepository,
    private val locationDataRepository: LocationDataRepository,
) : GetCityByName {

    /**
     * The country id is read at call time. Any non-success result becomes an empty City() instead
     * of an error, so failure can only be detected by that default value.
     */
    override suspend fun invoke(cityName: String): City =
        when (val city = locationCitiesRepository.getCityByName(locationDataRepository.getCountryId(), cityName)) {
            is Result.Success -> city.value ?: City()
            else -> City()
        }
}
