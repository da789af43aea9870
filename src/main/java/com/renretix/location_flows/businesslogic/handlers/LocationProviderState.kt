package com.renretix.location_flows.businesslogic.handlers

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat

/**
 * Whether the device can give the user's location: the app's permission and the location
 * service, read again on every call.
 */
interface LocationProviderState {
    fun hasPermissionEnabled(): Boolean
    fun isLocationProviderEnabled(): Boolean

    /** Both the permission and a location provider are on. */
    fun canObtainGPSCoordinates(): Boolean = hasPermissionEnabled() && isLocationProviderEnabled()
}

class LocationProviderStateImpl(private val application: Application) : LocationProviderState {

    override fun hasPermissionEnabled(): Boolean =
        ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(application, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    override fun isLocationProviderEnabled(): Boolean {
        val manager = application.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
