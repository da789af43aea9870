/*
 * Creates this module's location client and location request for callers that only know the common
 * factory interface; the client gets the context stored at construction, while the request is
 * built without it.
 */
package com.renretix.location.services.locationservices

import android.content.Context
import com.renretix.commons.location.locationservices.LocationServicesFactory
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.commons.location.locationservices.FusedLocationProviderClient as CommonFusedLocationProviderClient
import com.renretix.commons.location.locationservices.LocationRequest as CommonLocationRequest

class LocationServicesFactoryImpl(private val context: Context) : LocationServicesFactory, PeyaKoinComponent {
    /**
     * Each call builds a new client instance rather than returning a shared one.
     */
    override fun newFusedLocationProviderClient(): CommonFusedLocationProviderClient = FusedLocationProviderClient(context)

    override fun newLocationRequest(): CommonLocationRequest = LocationRequest()
}
