/*
 * Adapts the Google Play services fused location client to the commons location-client interface.
 * Calls are forwarded to the wrapped Google client, and Google results and availability are turned
 * into this package's wrapper types before they reach the commons callback. Each update request
 * builds a Google callback and stores it in callbackMap under the caller's subscriptionId.
 * removeLocationUpdates looks it up by that same id, so removal works only for a subscription made
 * earlier on the same instance.
 */
package com.renretix.location.services.locationservices

import android.Manifest
import android.content.Context
import android.location.Location
import androidx.annotation.RequiresPermission
import com.google.android.gms.location.FusedLocationProviderClient as GMSFusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability as GMSLocationAvailability
import com.google.android.gms.location.LocationCallback as GMSLocationCallback
import com.google.android.gms.location.LocationResult as GMSLocationResult
import com.google.android.gms.location.LocationServices
import com.renretix.commons.location.locationservices.FusedLocationProviderClient as CommonsFusedLocationProviderClient
import com.renretix.commons.location.locationservices.LocationCallback as CommonsLocationCallback
import com.renretix.commons.location.locationservices.LocationRequest as CommonsLocationRequest
import com.renretix.location.utils.Wrapper

class FusedLocationProviderClient(
    override val original: GMSFusedLocationProviderClient
) : Wrapper<GMSFusedLocationProviderClient>(original),CommonsFusedLocationProviderClient {

    // Google callbacks keyed by subscription id, so an update subscription can be removed later
    private val callbackMap = mutableMapOf<String, GMSLocationCallback>()

    /**
     * Gets the Google client for the given context and wraps it.
     */
    constructor(context: Context) : this(LocationServices.getFusedLocationProviderClient(context))

    @RequiresPermission(anyOf = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
    override fun getLastLocation(onSuccess: (Location) -> Unit, onFailure: () -> Unit) {
        // Success passes the Google Location through unchanged; failure drops the exception and
        // only calls onFailure.
        original.lastLocation
            .addOnSuccessListener { onSuccess(it) }
            .addOnFailureListener { onFailure() }
    }

    override fun removeLocationUpdates(callback: CommonsLocationCallback) {
        // remove returns null for an unknown or already removed id, so Google is then not called
        // and repeated removal does nothing.
        callbackMap.remove(callback.subscriptionId)?.let {
            original.removeLocationUpdates(it)
        }
    }

    @RequiresPermission(anyOf = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
    override fun requestLocationUpdates(locationRequest: CommonsLocationRequest, locationCallback: CommonsLocationCallback) {
        val  callback = object : GMSLocationCallback() {
            override fun onLocationResult(unwrappedResult: GMSLocationResult?) {
                // A null Google result stays null rather than becoming an empty wrapper.
                val result = unwrappedResult?.let { LocationResult(it) }
                locationCallback.onLocationResult(result)
            }

            override fun onLocationAvailability(unwrapperLocationAvailability: GMSLocationAvailability) {
                val availability = LocationAvailability(unwrapperLocationAvailability)
                locationCallback.onLocationAvailability(availability)
            }

        }
        // A second request with the same subscriptionId replaces the stored callback, and the
        // earlier one can no longer be reached through removeLocationUpdates.
        callbackMap[locationCallback.subscriptionId] = callback
        // Only this package's LocationRequest carries a Google request; any other implementation
        // yields null, which is passed on as the request, along with a null looper.
        val location = locationRequest as? LocationRequest
        original.requestLocationUpdates(location?.original, callback, null)
    }

    @RequiresPermission(anyOf = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
    override fun setMockLocation(location: Location?) {
        // Mock location and mock mode are passed straight to Google with no checks here.
        original.setMockLocation(location)
    }

    @RequiresPermission(anyOf = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION))
    override fun setMockMode(enable: Boolean) {
        original.setMockMode(enable)
    }
}
