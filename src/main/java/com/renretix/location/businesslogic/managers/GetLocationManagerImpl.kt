/*
 * Fetches the device location for one registered listener, using a fused location client made by
 * the factory. fetchLocation checks permissions, then asks for the last known location. When that
 * location is null, it starts a one-shot update request with this object as the callback, and the
 * first result removes that request again. Outcomes are reported only to the listener passed to
 * setManagerListener, so it must be set before fetching or results are dropped. The
 * locationAvailability flag outlives each fetch and tells the listener whether GPS just became
 * available.
 */
package com.renretix.location.businesslogic.managers

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context

import androidx.core.content.PermissionChecker

import com.renretix.commons.location.GetLocationManager
import com.renretix.commons.location.locationservices.FusedLocationProviderClient
import com.renretix.commons.location.locationservices.LocationAvailability
import com.renretix.commons.location.locationservices.LocationRequest
import com.renretix.commons.location.locationservices.LocationResult
import com.renretix.commons.location.locationservices.LocationServicesFactory
import com.renretix.di.core.PeyaKoinComponent

class GetLocationManagerImpl(
    private val context: Context,
    private val locationServicesFactory: LocationServicesFactory
) : GetLocationManager, PeyaKoinComponent {

    /**
     * Starts false, is set true after a delivered result, and goes back to false when the client
     * reports location unavailable.
     */
    private var locationAvailability = false

    private val client: FusedLocationProviderClient = locationServicesFactory.newFusedLocationProviderClient()
    private var managerListener: GetLocationManager.GetLocationManagerListener? = null

    /**
     * Returns denied only when both fine and coarse permission are missing, so holding either one
     * lets the fetch proceed.
     */
    override fun checkLocationPermissionsDenied(): Boolean =
        PermissionChecker.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PermissionChecker.PERMISSION_GRANTED &&
            PermissionChecker.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PermissionChecker.PERMISSION_GRANTED

    @SuppressLint("MissingPermission")
    override fun fetchLocation() {
        if (checkLocationPermissionsDenied()) {
            managerListener?.onLocationFail()
            return
        }
        // The success callback may receive null, which falls back to live updates rather than
        // reporting failure; the failure callback reports onLocationFail.
        client.getLastLocation(
            { location ->
                if (location == null) {
                    startLocationUpdates()
                } else {
                    managerListener?.onLocationUpdate(location, false)
                }
            },
            {
                managerListener?.onLocationFail()
            }
        )
    }

    override fun setManagerListener(managerListener: GetLocationManager.GetLocationManagerListener) {
        this.managerListener = managerListener
    }

    /**
     * Asks for a single update (REQUESTED_UPDATES) that expires after 20 seconds, with batched
     * delivery held back at most 10 seconds.
     */
    private fun createLocationRequest(): LocationRequest {
        return locationServicesFactory.newLocationRequest()
            .setInterval(REQUEST_LOCATION_INTERVAL)
            .setFastestInterval(REQUEST_LOCATION_FAST_INTERVAL)
            .setMaxWaitTime(REQUEST_LOCATION_TIMEOUT)
            .setPriority(100)
            .setNumUpdates(REQUESTED_UPDATES)
            .setSmallestDisplacement(SMALLEST_DISPLAMENT_METERS)
            .setExpirationDuration(REQUEST_LOCATION_EXPIRATION)
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        val locationRequest = createLocationRequest()
        client.requestLocationUpdates(
            locationRequest,
            this@GetLocationManagerImpl
        )
    }

    private fun stopLocationUpdates() {
        client.removeLocationUpdates(this@GetLocationManagerImpl)
    }

    /**
     * Only the unavailable case acts here; availability returning is recorded later, in
     * onLocationResult, when a result arrives.
     */
    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
        if (!locationAvailability.isLocationAvailable) {
            this.locationAvailability = false
            managerListener?.onLocationFail()
        }
    }

    override fun onLocationResult(locationResult: LocationResult?) {
        // Removes the update request before notifying, so the one-shot request does not stay
        // registered against this object.
        stopLocationUpdates()
        if (locationResult == null) {
            managerListener?.onLocationFail()
        } else {
            // Example: after an unavailability report sets the flag to false, the next result
            // sends isGPSActivated=true and sets the flag; a following result then sends false.
            val isGPSActivated = !locationAvailability
            locationAvailability = true
            managerListener?.onLocationUpdate(
                locationResult.lastLocation,
                isGPSActivated
            )
        }
    }

    companion object {
        private const val REQUEST_LOCATION_INTERVAL = 5_000L
        private const val REQUEST_LOCATION_FAST_INTERVAL = 1_000L
        private const val REQUEST_LOCATION_TIMEOUT = 10_000L
        private const val REQUEST_LOCATION_EXPIRATION = 20_000L
        private const val SMALLEST_DISPLAMENT_METERS = 100f
        private const val REQUESTED_UPDATES = 1
    }
}
