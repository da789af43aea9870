/*
 * Reports whether a last used address is stale by comparing its stored timestamp with the current
 * time from SystemDateTime.
 */
package com.renretix.location_core.businesslogic.actions

import com.renretix.location_core.businesslogic.entities.LastUsedAddress
import com.renretix.location_core.utils.SystemDateTime

class CheckLocalAddressExpirationImpl(private val systemDateTime: SystemDateTime): CheckLocalAddressExpiration {

    override suspend fun isExpired(lastUsedAddress: LastUsedAddress?, expirationTimeInMill: Long): Boolean {
        val lastUpdatedInMills = lastUsedAddress?.dateInMilliseconds ?: 0
        // A null address, null timestamp or zero counts as expired; e.g. now 10000, stored 4000,
        // limit 5000 gives 6000 > 5000, so expired.
        return if(lastUpdatedInMills > 0)
            systemDateTime.now() - lastUpdatedInMills > expirationTimeInMill
        else
            true
    }
}
