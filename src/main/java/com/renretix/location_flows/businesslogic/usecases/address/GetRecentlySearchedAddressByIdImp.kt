/*
 * Fetches one recently searched address from the repository by id and turns the repository's
 * Result into a nullable value. Callers get null for a failed lookup and never see the failure
 * itself.
 */
package com.renretix.location_flows.businesslogic.usecases.address

import com.renretix.location_core.businesslogic.entities.RecentlySearchedAddress
import com.renretix.location_core.services.repositories.RecentlySearchedAddressRepository
import com.renretix.location_core.utils.wrappers.Result

internal class GetRecentlySearchedAddressByIdImp(
    private val recentlySearchedAddressRepository: RecentlySearchedAddressRepository,
) : GetRecentlySearchedAddressById {
    override suspend fun invoke(id: String): RecentlySearchedAddress? {
        // The when covers both Success and Failure, so every failure becomes null whatever its
        // cause, and its error details are dropped.
        return when (val resultService = recentlySearchedAddressRepository.getById(id)) {
            is Result.Success -> {
                resultService.value
            }
            is Result.Failure -> null
        }
    }
}
