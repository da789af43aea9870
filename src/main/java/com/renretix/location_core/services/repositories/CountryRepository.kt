/*
 * Contract for writing a city list into cached country data, for an available country or for the
 * selected one.
 */
package com.renretix.location_core.services.repositories

import com.renretix.models.models.location.City

interface CountryRepository {
    fun saveCitiesWithinAvailableCountry(countryId: Long, cities: List<City>)
    fun saveCitiesWithinSelectedCountry(cities: List<City>)
}
