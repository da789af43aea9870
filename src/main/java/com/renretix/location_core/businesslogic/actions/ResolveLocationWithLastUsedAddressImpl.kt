/*
 * Handles the user choosing a last used address by recording a tracking event and passing the
 * address to the update manager as a search not tied to nearby location.
 */
package com.renretix.location_core.businesslogic.actions

import com.renretix.location_core.businesslogic.entities.locationsearch.LocationSearched
import com.renretix.location_core.businesslogic.managers.UpdateLocationManager
import com.renretix.location_core.businesslogic.tracking.LocationTracking

internal class ResolveLocationWithLastUsedAddressImpl(
    private val locationTracking: LocationTracking,
    private val updateLocationManager: UpdateLocationManager
) : ResolveLocationWithLastUsedAddress {

    override suspend operator fun invoke(usedAddress: LocationSearched) {
        // Tracking runs first, so the event is recorded even if the update then fails.
        locationTracking.trackLocationLastUsedAddressSelected()
        updateLocationManager.updateUserLocationSearchedNotNearLocation(usedAddress)
    }
}
