/*
 * Exposes the selected city and country held by LocationDataRepository through the
 * SessionProperties interface. Every getter reads the repository again, so values follow the
 * latest saved selection without caching here.
 */
package com.renretix.global.properties

import com.renretix.commons.properties.SessionProperties
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.City
import com.renretix.models.models.location.Country

class SessionPropertiesImpl(private val locationDataRepository: LocationDataRepository) : SessionProperties {

    override fun getCity(): City? = locationDataRepository.getSelectedCity()
    override fun getCityName(): String? = locationDataRepository.getSelectedCity()?.name
    override fun getCountryCode(): String? = locationDataRepository.getSelectedCountry()?.code
    /**
     * Reads the repository's countryId property directly, so unlike the name and code getters it
     * is non-nullable.
     */
    override fun getCountryId(): Long = locationDataRepository.countryId
    override fun getCountryName(): String? = locationDataRepository.getSelectedCountry()?.name
    override fun saveCountry(country: Country) = locationDataRepository.setSelectedCountry(country)
}
