/*
 * Supplies the current country from the location repository, reading it again on each access.
 */
package com.renretix.useraccount.v2.infrastructure.services

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.useraccount.v2.domain.model.CountryId
import com.renretix.useraccount.v2.domain.service.CountryProvider

class LocationCountryProvider(private val locationDataRepository: LocationDataRepository) : CountryProvider {
    override val countryId: CountryId
        get() = CountryId(findCountryId())

    /**
     * A stored id of 0 counts as no country; countryId still returns CountryId(0) in that case.
     */
    override fun hasNoCountry(): Boolean = findCountryId() == 0L

    private fun findCountryId(): Long {
        return locationDataRepository.countryId
    }
}
