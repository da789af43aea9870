package com.renretix.location_core.businesslogic.actions

import com.renretix.location_core.businesslogic.entities.locationsearch.LocationSearched

/**
 * Takes the last address the user used as the current location.
 */
interface ResolveLocationWithLastUsedAddress {
    suspend operator fun invoke(usedAddress: LocationSearched)
}
