/*
 * Combines a location callback with a suspending one-shot fetch returning LocationResolved.
 */
package com.renretix.location_core.services

import com.renretix.commons.location.locationservices.LocationCallback

interface GetLocationManager : LocationCallback {
    suspend fun fetchLocation(): LocationResolved
}
