/*
 * Contract for recording a searched location for the user, with separate entry points for a
 * not-near-location result and for address validation.
 */
package com.renretix.location_core.businesslogic.managers

import com.renretix.location_core.businesslogic.entities.locationsearch.LocationSearched

interface UpdateLocationManager {
    fun updateUserLocationSearched(locationSearched: LocationSearched)
    fun updateUserLocationSearchedNotNearLocation(locationSearched: LocationSearched)
    fun updateValidateAddressSearched(locationSearched: LocationSearched)
}
