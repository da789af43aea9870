/*
 * Delegates to LastUsedAddressDataSource: reads return its value as it is, and saves turn the
 * LocationSearched into a LastUsedAddress through toLastUsedAddress before handing it over.
 */
package com.renretix.location_core.services.repositories

import com.renretix.location_core.businesslogic.entities.LastUsedAddress
import com.renretix.location_core.businesslogic.entities.locationsearch.LocationSearched
import com.renretix.location_core.extensions.toLastUsedAddress
import com.renretix.location_core.services.datasoruce.LastUsedAddressDataSource

class LastUsedAddressRepositoryImpl(
    private val lastUsedAddressDataSource: LastUsedAddressDataSource,
) : LastUsedAddressRepository {

    override suspend fun get(): LastUsedAddress? = lastUsedAddressDataSource.getLastUsedAddress()
    override suspend fun save(locationSearched: LocationSearched) {
        lastUsedAddressDataSource.saveLasUsedAddress(locationSearched.toLastUsedAddress())
    }
}
