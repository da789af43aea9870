package com.renretix.commons.location.locationservices

import android.location.Location

/**
 * The device's location provider: the last known location and periodic updates.
 */
interface FusedLocationProviderClient {
    fun getLastLocation(onSuccess: (Location) -> Unit, onFailure: () -> Unit)

    fun removeLocationUpdates(callback: LocationCallback)

    fun requestLocationUpdates(locationRequest: LocationRequest, locationCallback: LocationCallback)

    fun setMockLocation(location: Location?)

    fun setMockMode(enable: Boolean)
}
