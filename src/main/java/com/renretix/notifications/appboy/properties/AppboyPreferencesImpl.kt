/*
 * Exposes the device ID reported by the Appboy SDK instance for this context.
 */
package com.renretix.notifications.appboy.properties

import android.content.Context
import com.appboy.Appboy

class AppboyPreferencesImpl(private val context: Context) : AppboyPreferences {
    override fun getDeviceId(): String = Appboy.getInstance(context).deviceId
}
