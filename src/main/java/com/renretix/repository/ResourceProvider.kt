/*
 * Serves strings, resources and the device's Android ID through RenreTix.appContext, so that
 * context must be set before any call. getDeviceId returns an empty string instead of throwing
 * when the secure settings lookup fails.
 */
package com.renretix.repository

import android.content.res.Resources
import android.provider.Settings
import com.renretix.activities.RenreTix
import com.renretix.models.extensions.empty

@SuppressWarnings("TooGenericExceptionCaught")
object ResourceProvider : ResourceProviderContract {

    override fun getResource() = RenreTix.appContext.resources

    override fun getString(resId: Int) = RenreTix.appContext.getString(resId)

    override fun getString(resId: Int, vararg args: String) = RenreTix.appContext.getString(resId, *args)

    override fun getDeviceId(): String =
        try {
            Settings.Secure.getString(RenreTix.appContext.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            String.empty()
        }
}
