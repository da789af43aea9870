/*
 * Loads the logged-in user's saved addresses for the current country. For a user who is not logged
 * in it returns a successful empty list, so callers can handle guest and logged-in users the same
 * way without a separate login check.
 */
package com.renretix.location_flows.businesslogic.usecases.address

import com.renretix.location_core.services.repositories.UserAddressRepository
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.location_flows.businesslogic.usecases.CheckIfUserIsLogged
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Address

internal class GetUserAddressesForCurrentCountryImpl(
    private val userAddressRepository: UserAddressRepository,
    private val locationDataRepository: LocationDataRepository,
    private val checkIfUserIsLogged: CheckIfUserIsLogged
) : GetUserAddressesForCurrentCountry {
    override suspend operator fun invoke(): Result<List<Address>> =
        if (checkIfUserIsLogged()) {
            // The country id is read from the location data repository at call time, so the result
            // follows whichever country is set when the use case runs.
            userAddressRepository.getUserAddresses(locationDataRepository.countryId)
        } else {
            Result.Success(emptyList())
        }
}
