/*
 * Puts a searched location into the location data repository.
 */
package com.renretix.location_core.businesslogic.usecases

import com.renretix.location_core.businesslogic.entities.locationsearch.LocationSearched

interface SetLocationSearchedInLocationDataRepository {
    suspend operator fun invoke(locationSearched: LocationSearched)
}
