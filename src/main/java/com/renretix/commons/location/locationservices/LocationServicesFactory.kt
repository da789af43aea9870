package com.renretix.commons.location.locationservices

/**
 * Makes the location provider client and location requests of the maps SDK in use.
 */
interface LocationServicesFactory {
    fun newFusedLocationProviderClient(): FusedLocationProviderClient

    fun newLocationRequest(): LocationRequest
}
