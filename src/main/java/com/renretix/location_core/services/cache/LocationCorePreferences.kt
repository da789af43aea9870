/*
 * Contract for persisting the last used address and the list of recently searched addresses; the
 * getters may return null, and the list may be saved as null.
 */
package com.renretix.location_core.services.cache

import com.renretix.location_core.businesslogic.entities.LastUsedAddress
import com.renretix.location_core.services.dtos.RecentlySearchedAddressDto

interface LocationCorePreferences {
    fun getLastUsedAddress(): LastUsedAddress?
    fun saveLastUsedAddress(lastUsedAddressDto: LastUsedAddress)
    fun saveRecentlySearchedAddresses(addresses: List<RecentlySearchedAddressDto>?)
    fun getRecentlySearchedAddresses(): List<RecentlySearchedAddressDto>?
}
