package com.renretix.location_flows.businesslogic.usecases.address

import com.renretix.location_flows.utils.performFilteringAddresses
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.models.location.Address

/**
 * Filters the user's locations the device keeps; nothing is asked of the server.
 */
internal class SearchLocalAddressesImp(
    private val repository: LocationDataRepository
) : SearchLocalAddresses {
    override fun invoke(query: String): List<Address> =
        repository.myLocations.orEmpty().performFilteringAddresses(query)
}
