/*
 * Starts the Adjust SDK on a background IO task and connects its callbacks to app tracking and
 * deep-link state. Attribution updates are saved to preferences and copied into tracking globals.
 * Deferred deep links are written into the shared session. Before the SDK starts, the globals are
 * filled from the current or previously saved attribution.
 */
package com.renretix.handlers

import android.app.Application
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.renretix.R
import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.handlers.gtmtracking.gtmhandlers.GenericEventsGTMHandler
import com.renretix.models.models.Session
import com.renretix.models.models.deeplinks.DeepLinkType
import com.renretix.notifications.appboy.properties.AppboyPreferences
import com.renretix.servicecore.internal.localstorage.Preferences
import com.renretix.tracking.TrackingManager
import com.renretix.tracking.core.Global
import com.renretix.utils.BuildConfigUtils

class AdjustInitializationImpl(
    private val session: Session,
    private val appboyPreferences: AppboyPreferences,
    private val preferences: Preferences
) : AdjustInitialization {

    override fun init(app: Application) {
        // All setup, including the resource reads and Adjust.onCreate, runs inside the launched IO
        // task, so init returns before the SDK has started.
        launchTask(dispatcherType = DispatcherType.IO) {
            val adjustToken = app.getString(R.string.adjust_key)
            // Demo builds report to the Adjust sandbox environment; every other flavor reports to
            // production.
            val adjustEnvironment =
                if (BuildConfigUtils.isDemoFlavor) "sandbox" else "production"

            val config = AdjustConfig(
                app,
                adjustToken,
                adjustEnvironment
            )

            // Each of these five resource strings must parse as a Long; toLong throws
            // NumberFormatException otherwise, which ends the task before onCreate.
            val secretId = app.getString(R.string.secret_id).toLong()
            val info1 = app.getString(R.string.adjust_info1).toLong()
            val info2 = app.getString(R.string.adjust_info2).toLong()
            val info3 = app.getString(R.string.adjust_info3).toLong()
            val info4 = app.getString(R.string.adjust_info4).toLong()
            config.setAppSecret(secretId, info1, info2, info3, info4)

            /**
             * Detect when the Adjust attribution changes, so the current
             * Adjust id gets updated in the Perseus tracking instance.
             */
            config.setOnAttributionChangedListener {
                // Only a non-null attribution is saved, so a null callback keeps the last saved
                // one for the fallback on the next start.
                it?.let {
                    saveAttribution(it)
                }

                val adid = Adjust.getAdid()
                TrackingManager.updatePerseusAdjust(adid)

                applyGlobalAdjustParameters(it)
                trackAdjustParametersChanged(it)
                GenericEventsGTMHandler.getInstance().firstAppLaunchAfterInstall(it)
            }

            /**
             * Detect when a deeplink is opened and we need to
             * handle the deeplink inside the [session] object.
             */
            config.setOnDeeplinkResponseListener { deeplink ->
                session.deepLink.completeUrl = deeplink.toString()
                // Returning true tells the Adjust SDK that it may also open the deferred link
                // itself.
                session.deepLink.type = DeepLinkType.DEEPLINK_DEFERRED
                true
            }

            // Until Adjust reports an attribution, the copy saved by the listener on an earlier
            // run supplies the tracking globals.
            var adjustAttribution = Adjust.getAttribution()

            if (adjustAttribution == null) {
                adjustAttribution = getSavedAttribution()
            }

            applyGlobalAdjustParameters(adjustAttribution)

            // Add Braze device ID to every ADJUST package
            Adjust.addSessionPartnerParameter(BRAZE_DEVICE_ID, appboyPreferences.getDeviceId())

            // The listeners and the partner parameter are set before onCreate so that they apply
            // from the SDK's first packages and callbacks.
            Adjust.onCreate(config)
        }
    }

    /**
     * Copies seven attribution fields into tracking globals; a null attribution leaves the
     * existing globals unchanged.
     */
    private fun applyGlobalAdjustParameters(attribution: AdjustAttribution?) {
        attribution?.let {
            TrackingManager.setGlobal(Global.ADJUST_CAMPAIGN, attribution.campaign)
            TrackingManager.setGlobal(Global.ADJUST_AD_GROUP, attribution.adgroup)
            TrackingManager.setGlobal(Global.ADJUST_AD_ID, attribution.adid)
            TrackingManager.setGlobal(Global.ADJUST_CREATIVE, attribution.creative)
            TrackingManager.setGlobal(Global.ADJUST_LABEL, attribution.clickLabel)
            TrackingManager.setGlobal(Global.ADJUST_NETWORK, attribution.network)
            TrackingManager.setGlobal(Global.ADJUST_TRACKER_TOKEN, attribution.trackerToken)
        }
    }

    /**
     * A missing entry yields null; a stored object of another type would make the cast throw
     * ClassCastException.
     */
    private fun getSavedAttribution(): AdjustAttribution? =
        preferences.getObject(
            SAVED_ADJUST_ATTRIBUTION
        ) as AdjustAttribution?

    private fun saveAttribution(attribution: AdjustAttribution?) {
        attribution?.let {
            preferences.setObject(SAVED_ADJUST_ATTRIBUTION, it)
        }
    }

    /**
     * Sends an event with no properties, and only when the attribution is non-null.
     */
    private fun trackAdjustParametersChanged(attribution: AdjustAttribution?) {
        attribution?.let {
            TrackingManager.createEvent(
                ADJUST_ATTRIBUTION_CHANGED
            ).send()
        }
    }

    companion object {
        private const val SAVED_ADJUST_ATTRIBUTION = "saved_adjust_attribution"
        private const val BRAZE_DEVICE_ID = "braze_device_id"
        private const val ADJUST_ATTRIBUTION_CHANGED = "adjust_attribution.changed"
    }
}
