/*
 * Writes city lists into the country objects held by LocationDataRepository.
 */
package com.renretix.location_core.services.repositories

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.City

class CountryRepositoryImpl(
    private val locationDataRepository: LocationDataRepository,
) : CountryRepository {

    override fun saveCitiesWithinAvailableCountry(countryId: Long, cities: List<City>) {
        // If availableCountries is null or has no entry for countryId, nothing is written.
        locationDataRepository.availableCountries
            ?.get(countryId)
            ?.cities = cities
    }

    override fun saveCitiesWithinSelectedCountry(cities: List<City>) {
        locationDataRepository.selectedCountry
            ?.apply {
                this.cities = cities
                // Assigning the same changed object back goes through the selectedCountry setter
                // rather than only changing it in place; with no selected country nothing runs.
                locationDataRepository.selectedCountry = this
            }
    }
}
