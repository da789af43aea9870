package com.renretix.location_flows.businesslogic.usecases.address

import com.renretix.location_core.services.repositories.UserAddressRepository
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.location_flows.utils.performFilteringAddresses
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Address

/**
 * Implementation of [SearchMyAddressByQuery] that retrieves and filters a list of user addresses.
 *
 * This class fetches the user's saved addresses for the current country and applies a
 * dynamic search query to filter the results. If the addresses are not loaded successfully,
 * it returns an empty list.
 *
 * @param addressRepository The repository for accessing user address data.
 * @param locationDataRepository The repository for accessing location data, such as the current country ID.
 */
internal class SearchMyAddressByQueryImpl(
    private val addressRepository: UserAddressRepository,
    private val locationDataRepository: LocationDataRepository,
) : SearchMyAddressByQuery {

    /**
     * The country id is read on every call, so the addresses always match the current country.
     */
    private suspend fun loadUserAddresses(): Result<List<Address>> =
        addressRepository.getUserAddresses(locationDataRepository.getCountryId())

    /**
     * A failed load and a load with no matching addresses both return an empty list, so callers
     * cannot tell an error from no results.
     */
    override suspend operator fun invoke(query: String): List<Address> =
        when (val addressesResult = loadUserAddresses()) {
            is Result.Success -> {
                // Filtering runs in memory on the full loaded list. The query is never sent to the
                // repository.
                addressesResult.value.performFilteringAddresses(query)
            }

            else -> emptyList()
        }
}
