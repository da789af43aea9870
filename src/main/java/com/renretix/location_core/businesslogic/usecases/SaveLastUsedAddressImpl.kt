/*
 * Persists the searched location as the last used address, but only while the feature check
 * reports enabled; otherwise the call returns without storing anything.
 */
package com.renretix.location_core.businesslogic.usecases

import com.renretix.location_core.businesslogic.entities.locationsearch.LocationSearched
import com.renretix.location_core.businesslogic.usecases.fwf.IsEnabledFeatureLastUsedAddress
import com.renretix.location_core.services.repositories.LastUsedAddressRepository

internal class SaveLastUsedAddressImpl(
    private val lastUsedAddressRepository: LastUsedAddressRepository,
    private val isEnabledFeatureLastUsedAddress: IsEnabledFeatureLastUsedAddress,
) : SaveLastUsedAddress {
    override suspend fun invoke(locationSearched: LocationSearched) {
        // The flag is checked on each call, not cached here.
        if (isEnabledFeatureLastUsedAddress()) {
            lastUsedAddressRepository.save(locationSearched = locationSearched)
        }
    }
}
