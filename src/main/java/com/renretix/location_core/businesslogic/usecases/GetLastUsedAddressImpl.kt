/*
 * Returns the last used address as a search result, or null when the feature flag is off or the
 * stored address has expired.
 */
package com.renretix.location_core.businesslogic.usecases

import com.renretix.location_core.businesslogic.actions.CheckLocalAddressExpiration
import com.renretix.location_core.businesslogic.entities.locationsearch.LocationSearched
import com.renretix.location_core.businesslogic.usecases.fwf.IsEnabledFeatureLastUsedAddress
import com.renretix.location_core.extensions.toLocationSearched
import com.renretix.location_core.services.repositories.LastUsedAddressRepository

class GetLastUsedAddressImpl(
    private val lastUserAddressRepository: LastUsedAddressRepository,
    private val checkLocalAddressExpiration: CheckLocalAddressExpiration,
    private val isEnabledFeatureLastUsedAddress: IsEnabledFeatureLastUsedAddress
) : GetLastUsedAddress {

    override suspend fun invoke(): LocationSearched? {
        if (!isEnabledFeatureLastUsedAddress()) return null

        val lastUsedAddress = lastUserAddressRepository.get()
        // Expiry is checked before the null test, so the expiration check receives the stored
        // value even when that value is null.
        val hasExpiredLastUsedAddress = checkLocalAddressExpiration.isExpired(lastUsedAddress)
        if (hasExpiredLastUsedAddress) {
            return null
        }

        // If the stored address is missing and was not counted as expired, the result is still
        // null.
        return lastUsedAddress?.toLocationSearched()
    }
}
