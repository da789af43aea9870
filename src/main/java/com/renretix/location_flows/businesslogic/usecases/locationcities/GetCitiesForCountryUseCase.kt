package com.renretix.location_flows.businesslogic.usecases.locationcities

import com.renretix.location_core.services.repositories.LocationCitiesRepository
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.models.models.location.City

/**
 * The cities of a country; a null id means the selected country.
 */
class GetCitiesForCountryUseCase(private val locationCitiesRepository: LocationCitiesRepository) {
    suspend operator fun invoke(countryId: Long? = null): Result<List<City>> =
        locationCitiesRepository.getCitiesForCountry(countryId)
}
