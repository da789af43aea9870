/*
 * Turns the callback-based fused location client into a suspending fetch that returns a
 * LocationResolved. fetchLocation returns NotPermission without touching the client when both
 * location permissions are missing. Otherwise resolveLastLocation suspends, stores its
 * continuation and asks for the last known location. A null last location starts a one-shot update
 * request with this object as the callback. Each callback path resumes the stored continuation
 * with a location or with OnLocationUpdateError, and cancelling the coroutine removes the update
 * request.
 */
package com.renretix.location.businesslogic.managers

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location

import androidx.core.content.PermissionChecker

import com.renretix.commons.location.locationservices.FusedLocationProviderClient
import com.renretix.commons.location.locationservices.LocationAvailability
import com.renretix.commons.location.locationservices.LocationRequest
import com.renretix.commons.location.locationservices.LocationResult
import com.renretix.commons.location.locationservices.LocationServicesFactory
import com.renretix.location_core.services.GetLocationManager
import com.renretix.location_core.services.LocationResolved

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Implementation to retrieve GPS location using FusedLocationProviderClient
 */
class GetNewLocationManagerImpl(
    private val context: Context,
    private val locationServicesFactory: LocationServicesFactory
) : GetLocationManager {

    /**
     * This holds the pending fetch. Each call cancels any still-pending fetch before overwriting
     * it, so callbacks resume only the most recently stored continuation.
     */
    private var continuation: CancellableContinuation<LocationResolved>? = null
    /**
     * Outlives each fetch: it is false at first and after an unavailability report, and true after
     * a delivered result. It drives the isGPSActivated value.
     */
    private var isLocationAvailability = false

    private val client: FusedLocationProviderClient = locationServicesFactory.newFusedLocationProviderClient()

    override suspend fun fetchLocation(): LocationResolved = with(context) {
        when {
            // Either fine or coarse permission being granted is enough to reach the client; only
            // both missing gives NotPermission.
            checkLocationPermissionsDenied() -> LocationResolved.NotPermission
            else -> resolveLastLocation()
        }
    }

    private suspend fun resolveLastLocation(): LocationResolved {
        return suspendCancellableCoroutine { continuation ->
            this.continuation?.cancel()
            this.continuation = continuation
            // Cancelling the caller's coroutine removes the update request, so an abandoned fetch
            // does not leave this object registered with the client.
            continuation.invokeOnCancellation { stopLocationUpdates() }
            // Success goes through onGetLastLocationSuccess, and failure resumes with
            // OnLocationUpdateError.
            client.getLastLocation(
                ::onGetLastLocationSuccess
            ) { resumeError() }
        }
    }

    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
        if (!locationAvailability.isLocationAvailable) {
            isLocationAvailability = false
            // resumeError skips a continuation that has already completed, so an unavailability
            // report arriving after a result changes nothing.
            resumeError()
        }
    }

    override fun onLocationResult(locationResult: LocationResult?) {
        stopLocationUpdates()
        if (locationResult == null) {
            resumeError()
        } else {
            // Example: a first result after start or after unavailability yields
            // isGPSActivated=true; the next result, with the flag now true, yields false.
            val isGPSActivated = !isLocationAvailability
            isLocationAvailability = true

            // The isActive check stops a second resume of the same continuation, which
            // kotlinx.coroutines rejects with an exception.
            continuation?.takeIf { it.isActive }?.resume(
                LocationResolved.OnLocationUpdate(
                    locationResult.lastLocation,
                    isGPSActivated
                )
            )
        }
    }

    private fun checkLocationPermissionsDenied(): Boolean =
        PermissionChecker.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) != PermissionChecker.PERMISSION_GRANTED &&
            PermissionChecker.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PermissionChecker.PERMISSION_GRANTED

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

    /**
     * A null location falls back to a single live update, while a known location resolves at once
     * with isGPSActivated false and leaves the availability flag unchanged.
     */
    private fun onGetLastLocationSuccess(location: Location?) {
        if (location == null) {
            startLocationUpdates()
        } else {
            continuation?.takeIf { it.isActive }?.resume(LocationResolved.OnLocationUpdate(location, false))
        }
    }

    private fun resumeError() {
        // Returns an error value instead of throwing, so callers of fetchLocation handle failure
        // as an ordinary LocationResolved case.
        continuation?.takeIf { it.isActive }?.resume(LocationResolved.OnLocationUpdateError)
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        val locationRequest = createLocationRequest()
        client.requestLocationUpdates(
            locationRequest,
            this@GetNewLocationManagerImpl
        )
    }

    private fun stopLocationUpdates() {
        client.removeLocationUpdates(this@GetNewLocationManagerImpl)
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
