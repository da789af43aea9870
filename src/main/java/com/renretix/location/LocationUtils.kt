package com.renretix.location

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

/** The device's location providers, as the screens that ask for the user's position check them. */
object LocationUtils {

    /** Whether the GPS or the network location provider is switched off (no context: treated as off). */
    @JvmStatic
    fun hasLocationProviderDisabled(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return true
        return !manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /** Opens the system's location settings. */
    @JvmStatic
    fun gotoSettingLocation(activity: Activity?) {
        activity?.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
