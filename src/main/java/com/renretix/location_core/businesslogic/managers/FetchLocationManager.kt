/*
 * Starts the request for the user's location and fetches the GPS location.
 */
package com.renretix.location_core.businesslogic.managers

interface FetchLocationManager {
    suspend fun executeUserLocationRequesting()
    suspend fun fetchGpsLocation()
}
