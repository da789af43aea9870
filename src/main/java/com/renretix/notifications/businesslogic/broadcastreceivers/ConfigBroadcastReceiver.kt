/*
 * Routes broadcasts by action: either package-replaced action sets the Appboy user attribute to
 * true, and the install-referrer action sets it to false, stores the install time and then
 * processes the referrer. The injected dependencies are resolved lazily by Koin on first use.
 * Referrer processing decodes the extra, saves it and any gclid value to Preferences, and records
 * the tracking state. Only after that does it pass the same intent to the Adjust and Google
 * receivers.
 */
package com.renretix.notifications.businesslogic.broadcastreceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.renretix.commons.util.extensions.toIso8601Date
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.models.extensions.empty
import com.renretix.notifications.appboy.configuration.AppboyConfiguration
import com.renretix.notifications.businesslogic.referrer.AdjustAnalyticsReceiver
import com.renretix.notifications.businesslogic.referrer.GoogleAnalyticsReceiver
import com.renretix.servicecore.internal.localstorage.Preferences
import org.koin.core.inject
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.text.ParseException
import java.util.Calendar

/**
 * Receives the Install Referrer broadcast and forwards it to the Google Analytics and Adjust receivers.
 *
 * Also flags the user as a pre-existing one when the package is replaced.
 */

class ConfigBroadcastReceiver : BroadcastReceiver(), PeyaKoinComponent {

    private val preferences: Preferences by inject()
    private val appboyConfiguration: AppboyConfiguration by inject()
    private val adjustAnalyticsReceiver: AdjustAnalyticsReceiver by inject()
    private val googleAnalyticsReceiver: GoogleAnalyticsReceiver by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored.
        when (intent.action) {
            MY_PACKAGE_REPLACED,
            PACKAGE_REPLACED -> {
                appboyConfiguration.setCustomUserAttribute(PRE_USER, true)
            }
            INSTALL_REFERRER -> {
                appboyConfiguration.setCustomUserAttribute(PRE_USER, false)
                setPreferencesInstallTime()
                setupCampaign(context, intent)
            }
        }
    }

    private fun setPreferencesInstallTime() {
        try {
            val today = Calendar.getInstance().time
            // If the conversion throws ParseException, it is printed and no install time is
            // stored.
            preferences.setInstall(today.toIso8601Date())
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    private fun setupCampaign(context: Context, intent: Intent) {
        try {
            // Without the referrer extra the whole block is skipped, so nothing is saved and
            // neither receiver is called.
            intent.getStringExtra(EXTRA_REFERRER)?.let {
                val referrer = URLDecoder.decode(it, ENCODE)
                preferences.setReferrer(referrer)
                var gclid = String.empty()
                // Example: "utm_source=x&gclid=abc" gives "abc". An item like "gclid=a=b" splits
                // into three parts and is skipped. contains also matches keys like "xgclid", and
                // the last match wins.
                referrer.split(AMPERSAND).forEach { item ->
                    if (item.contains(GCLID)) {
                        val keyValue = item.split(EQUALS)
                        if (keyValue.size == 2) gclid = keyValue[1]
                    }
                }
                // Saved even when empty, which replaces any earlier value.
                preferences.setGclid(gclid)

                preferences.setLastTrackingState("broadcast")

                adjustAnalyticsReceiver.onReceive(context, intent)
                googleAnalyticsReceiver.onReceive(context, intent)
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val PRE_USER = "app_pre_appboy_user"
        private const val PACKAGE_REPLACED = "android.intent.action.PACKAGE_REPLACED"
        private const val MY_PACKAGE_REPLACED = "android.intent.action.MY_PACKAGE_REPLACED"
        private const val INSTALL_REFERRER = "com.android.vending.INSTALL_REFERRER"
        private const val EXTRA_REFERRER = "referrer"
        private const val ENCODE = "utf-8"
        private const val AMPERSAND = "&"
        private const val EQUALS = "="
        private const val GCLID = "gclid"
    }
}
