/*
 * Suspend contract to read the last used address, possibly null, and to store a new one built from
 * a searched location.
 */
package com.renretix.location_core.services.repositories

import com.renretix.location_core.businesslogic.entities.LastUsedAddress
import com.renretix.location_core.businesslogic.entities.locationsearch.LocationSearched

interface LastUsedAddressRepository {
    suspend fun get(): LastUsedAddress?
    suspend fun save(locationSearched: LocationSearched)
}
