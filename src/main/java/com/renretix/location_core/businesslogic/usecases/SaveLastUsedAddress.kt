/*
 * Stores a searched location as the address the user last used.
 */
package com.renretix.location_core.businesslogic.usecases

import com.renretix.location_core.businesslogic.entities.locationsearch.LocationSearched

interface SaveLastUsedAddress {
    suspend fun invoke(locationSearched: LocationSearched)
}
