package com.renretix.tracking.utils

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Whether Google Play services can be used on this device: false without a context.
 */
class PlayServicesCustomUtils {

    fun isGooglePlayServicesAvailable(context: Context?): Boolean =
        context != null &&
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
