/*
 * Returns recently searched addresses for a query. An empty query gives the full stored list, and
 * any other query gives the repository's search results. Repository failures become an empty list,
 * so callers cannot tell a failure from no matches.
 */
package com.renretix.location_flows.businesslogic.usecases.address

import com.renretix.location_core.businesslogic.entities.RecentlySearchedAddress
import com.renretix.location_core.services.repositories.RecentlySearchedAddressRepository
import com.renretix.location_core.utils.wrappers.Result

internal class RecentlySearchedByQueryImp(
    private val recentlySearchedAddressRepository: RecentlySearchedAddressRepository,
) : RecentlySearchedByQuery {
    /**
     * When callers use the interface and pass no argument, query takes the interface default,
     * which is an empty string, so the full list is returned.
     */
    override suspend fun invoke(query: String): List<RecentlySearchedAddress> {
        val resultService =
            if (query.isEmpty()) {
                recentlySearchedAddressRepository.getList()
            } else {
                recentlySearchedAddressRepository.search(query)
            }

        // Both branches give the same Result type, so one when handles either source.
        return when (resultService) {
            is Result.Success -> {
                resultService.value
            }
            is Result.Failure -> emptyList()
        }
    }
}
