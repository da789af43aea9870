/*
 * Returns the logged-in user's addresses for an optional country from the repository, collapsing
 * both a logged-out user and any non-success result to null.
 */
package com.renretix.location_core.businesslogic.usecases

import com.renretix.location_core.services.repositories.UserAddressRepository
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.models.models.location.Address

internal class GetUserAddressesImpl(
    private val checkIfUserIsLogged: CheckIfUserIsLogged,
    private val userAddressRepository: UserAddressRepository
) : GetUserAddresses {

    override suspend fun invoke(countryId: Long?): List<Address>? {
        return if (checkIfUserIsLogged()) {
            userAddressRepository.getUserAddresses(countryId).run {
                // Any other Result kind maps to null, so callers cannot tell it apart from the
                // logged-out case.
                if (this is Result.Success) {
                    this.value
                } else {
                    null
                }
            }
        } else {
            null
        }
    }
}
