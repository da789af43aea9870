package com.renretix.location_flows.businesslogic.usecases.locationcities

import com.renretix.location_core.services.repositories.LocationCitiesRepository

/**
 * The street types (avenue, street...) an address of the country can have.
 */
class GetStreetTypesForCountryUseCase(private val locationCitiesRepository: LocationCitiesRepository) {
    suspend operator fun invoke(countryId: Long) = locationCitiesRepository.getStreetTypes(countryId)
}
