/*
 * Looks up the Google advertising ID and its limit-ad-tracking flag and passes both to the Appboy
 * instance; any exception is only printed.
 */
package com.renretix.notifications.appboy

import android.app.Application

import com.appboy.Appboy
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask

class AdvertisingIdRegisterer {
    fun registerAdvertisingId(app: Application) {
        // The work is launched with the IO dispatcher type because getAdvertisingIdInfo must not
        // be called on the main thread.
        launchTask(dispatcherType = DispatcherType.IO) {
            try {
                val info = AdvertisingIdClient.getAdvertisingIdInfo(app)
                Appboy.getInstance(app)
                    .setGoogleAdvertisingId(info.id, info.isLimitAdTrackingEnabled)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
