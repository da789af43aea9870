package com.renretix.location_flows.businesslogic.usecases.locationcities

import com.renretix.location_core.services.repositories.LocationCitiesRepository
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.models.models.location.City

/**
 * Use case to retrieve a specific city by its country and city IDs.
 *
 * This class fetches a list of cities from the repository and filters it to find
 * the city that matches the provided city ID. If the cities are not found for the given
 * country ID, or if no city matches the city ID, an empty `City` object is returned.
 *
 * @property locationCitiesRepository The repository for accessing city data.
 */
class GetCityByCountryAndCityId(
    private val locationCitiesRepository: LocationCitiesRepository
) {
    /**
     * The null default for countryId is passed straight to the repository. A failed load and an
     * unknown cityId both return an empty City(), so the two cases look the same.
     */
    suspend operator fun invoke(countryId: Long? = null, cityId: Long): City =
        when (val cities = locationCitiesRepository.getCitiesForCountry(countryId)) {
            is Result.Success -> cities.value.find { it.id == cityId } ?: City()
            is Result.Failure -> City()
        }
}
