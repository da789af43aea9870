package com.renretix.location_flows.businesslogic.usecases

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Country

/**
 * The country the user is in, when one is selected.
 */
interface GetSelectedCountry {
    operator fun invoke(): Country?
}

internal class GetSelectedCountryImpl(private val locationDataRepository: LocationDataRepository) : GetSelectedCountry {
    override fun invoke(): Country? = locationDataRepository.selectedCountry
}
