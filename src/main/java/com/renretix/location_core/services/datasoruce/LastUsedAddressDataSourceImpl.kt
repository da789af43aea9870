package com.renretix.location_core.services.datasoruce

import com.renretix.location_core.businesslogic.entities.LastUsedAddress
import com.renretix.location_core.services.cache.LocationCorePreferences
import com.renretix.location_core.utils.SystemDateTime

/**
 * Keeps the last used address in the location preferences, stamped with the time it was saved so
 * its expiration can be checked.
 */
class LastUsedAddressDataSourceImpl(
    private val preferences: LocationCorePreferences,
    private val systemDateTime: SystemDateTime
) : LastUsedAddressDataSource {

    override suspend fun getLastUsedAddress(): LastUsedAddress? = preferences.getLastUsedAddress()

    override suspend fun saveLasUsedAddress(lastUsedAddress: LastUsedAddress) {
        lastUsedAddress.dateInMilliseconds = systemDateTime.now()
        preferences.saveLastUsedAddress(lastUsedAddress)
    }
}
