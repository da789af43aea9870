/*
 * Removes a recently searched address. It parses the latitude and longitude strings into doubles,
 * builds the repository id from them with CoordinatesUtil, and removes the entry with that id.
 */
package com.renretix.location_flows.businesslogic.usecases

import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.location_core.services.repositories.RecentlySearchedAddressRepository
import com.renretix.location_core.utils.CoordinatesUtil

internal class RemoveRecentlySearchedAddressByCoordinatesImpl(
    private val recentlySearchedAddressRepository: RecentlySearchedAddressRepository,
) : RemoveRecentlySearchedAddressByCoordinates {
    override suspend fun invoke(latitude: String?, longitude: String?) {
        // Null or unparsable strings give null doubles, which toNotNullable turns into non-null
        // values, so removal still runs with an id built from those.
        val id = CoordinatesUtil.buildIdByCoordinates(
            latitude?.toDoubleOrNull().toNotNullable(),
            longitude?.toDoubleOrNull().toNotNullable()
        )
        recentlySearchedAddressRepository.remove(id = id)
    }
}
