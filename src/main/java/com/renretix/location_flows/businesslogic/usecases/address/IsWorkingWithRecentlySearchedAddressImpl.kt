/*
 * Decides whether recently searched addresses can be used. It first checks that the feature is
 * enabled, then checks whether the repository can load its list.
 */
package com.renretix.location_flows.businesslogic.usecases.address

import com.renretix.location_core.services.repositories.RecentlySearchedAddressRepository
import com.renretix.location_core.utils.wrappers.Result
import com.renretix.location_flows.businesslogic.usecases.RecentlySearchedAddressIsEnabled

internal class IsWorkingWithRecentlySearchedAddressImpl(
    private val recentlySearchedAddressIsEnabled: RecentlySearchedAddressIsEnabled,
    private val recentlySearchedAddressRepository: RecentlySearchedAddressRepository
) : IsWorkingWithRecentlySearchedAddress {

    override suspend operator fun invoke(): Boolean {
        // This runs first so the repository is never queried when the feature is disabled.
        if (!recentlySearchedAddressIsEnabled()) return false

        // Only the success of the load matters. An empty list still counts as success and yields
        // true, while any failure yields false.
        return recentlySearchedAddressRepository.getList() is Result.Success
    }
}
