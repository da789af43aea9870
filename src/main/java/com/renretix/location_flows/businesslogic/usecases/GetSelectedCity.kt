package com.renretix.location_flows.businesslogic.usecases

import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.City

/**
 * The city the user is searching in, when one is selected.
 */
interface GetSelectedCity {
    operator fun invoke(): City?
}

internal class GetSelectedCityImpl(private val locationDataRepository: LocationDataRepository) : GetSelectedCity {
    override fun invoke(): City? = locationDataRepository.selectedCity
}
