/*
 * Wraps the FunWithFlags SDK singleton behind FwfManagerInterface. init configures the SDK once,
 * setting the context, region, token, API version, timeouts, log level and offline mode, then
 * optionally starts dynamic regions, then seeds the SDK user with ids and device and app
 * attributes. After that, the attribute methods read or write custom values on the SDK user
 * object, and setUserAttribute dispatches on the runtime type so each supported type reaches a
 * typed overload. The attribute methods do not check isInitialized.
 */
package com.renretix.fwf.businesslogic.managers

import android.app.Application
import android.os.Build

import com.renretix.commons.properties.AppProperties
import com.renretix.commons.properties.UserProperties
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.fwf.FwfProperties
import com.renretix.fwf.businesslogic.config.FwfContextAttributes
import com.renretix.models.extensions.empty
import com.renretix.tracking.googleanalytics.GoogleAnalyticsTrackingHelper

import fwfd.com.fwfsdk.FunWithFlags
import fwfd.com.fwfsdk.util.FWFLogger.FWFLogLevel
import fwfd.com.fwfsdk.util.FWFInstanceCallback

import java.util.concurrent.atomic.AtomicBoolean

@Suppress("TooManyFunctions", "ForbiddenComment")
internal class FwfManagerImpl(
    private val userProperties: UserProperties,
    private val appProperties: AppProperties,
    private val fwfProperties: FwfProperties,
    private val googleAnalyticsTrackingHelper: GoogleAnalyticsTrackingHelper
) : FwfManagerInterface {

    companion object {
        private const val CLEAN_DB_ON_VERSION_UPDATE = false
        /**
         * Passed to configureWith as seconds: 30 for the connection timeout and 900, that is 15
         * minutes, for feature expiration.
         */
        private const val CONNECTION_TIMEOUT_IN_SEC = 30f
        private const val FEATURE_EXPIRATION_IN_SEC = 900f
        private const val DEVICE = "Android"
    }

    /**
     * Defers FunWithFlags.getInstance() until first use and then reuses that instance;
     * initDynamicRegions calls getInstance directly instead.
     */
    private val fwfInstanceDelegate = lazy { FunWithFlags.getInstance() }
    /**
     * Flips to true at the start of the first init, so every later init call sees true and returns
     * without doing anything.
     */
    private val isInitialized = AtomicBoolean(false)

    private fun getGoogleClientId(): String {
        return googleAnalyticsTrackingHelper.getClientId()
    }

    private fun getFwfInstance(): FunWithFlags {
        return fwfInstanceDelegate.value
    }

    private fun getLogLevel(): FWFLogLevel {
        // Debug or demo builds log verbosely, night builds log only errors, and all others log
        // nothing; the debug check runs first, so a debug night build is verbose.
        return if (appProperties.isAppDebug || appProperties.isDemoFlavor) {
            FWFLogLevel.verbose
        } else if (appProperties.isNightFlavor) {
            FWFLogLevel.error
        } else {
            FWFLogLevel.none
        }
    }

    @Suppress("ForbiddenComment", "MagicNumber")
    private fun getUserId(): String {
        // A user id of 0 is treated as no user and becomes an empty string; 42 becomes "42".
        return if (userProperties.userId() != 0L) "${userProperties.userId()}" else String.empty()
    }

    private fun initDynamicRegions(callback: (() -> Unit)? = null) {
        // init calls this without a callback, so the completion of the SDK init is ignored there.
        FunWithFlags.getInstance().init(
            fwfProperties.databaseUrl,
            fwfProperties.databaseToken,
            fwfProperties.userEmail,
            fwfProperties.userPassword,
            FWFInstanceCallback { callback?.invoke() }
        )
    }

    private fun isInitialized(): Boolean {
        return isInitialized.get()
    }

    @Suppress("MagicNumber")
    private fun setupFwfProperties(application: Application) {
        val region = fwfProperties.defaultRegion
        val token = fwfProperties.fwfToken
        val apiVersion = fwfProperties.apiVersion
        val logLevel = getLogLevel()
        val isDebugEnable = appProperties.isAppDebug
        // The context is set before configureWith, and offline mode is applied only after
        // configuration.
        getFwfInstance().setContext(application)
        getFwfInstance().configureWith(
            region,
            token,
            apiVersion,
            CONNECTION_TIMEOUT_IN_SEC,
            FEATURE_EXPIRATION_IN_SEC,
            logLevel,
            CLEAN_DB_ON_VERSION_UPDATE,
            isDebugEnable
        )

        getFwfInstance().setOffline(fwfProperties.isOfflineMode)
    }

    private fun setupUserProperties() {
        // Runs after configuration, so these values land on the configured instance's user;
        // googleClientId and userId use the outer class's getters through this@FwfManagerImpl.
        getFwfInstance().getUser().apply {
            googleClientId = this@FwfManagerImpl.getGoogleClientId()
            userId = this@FwfManagerImpl.getUserId()
            setUserAttribute(FwfContextAttributes.ATTR_DEVICE.value, DEVICE)
            setUserAttribute(FwfContextAttributes.ATTR_VERSION.value, appProperties.getVersionName())
            setUserAttribute(FwfContextAttributes.ATTR_BUILD.value, appProperties.getVersionCode().toInt())
            setUserAttribute(FwfContextAttributes.ATTR_PLATFORM.value, appProperties.getAppName())
            setUserAttribute(FwfContextAttributes.ATTR_OS_VERSION.value, Build.VERSION.RELEASE)
            setUserAttribute(FwfContextAttributes.ATTR_DEVICE_ID.value, appProperties.getDeviceId())
        }
    }

    override fun hasUserAttribute(attributeName: String): Boolean {
        // Safe calls turn a missing user or custom store into null before toNotNullable produces
        // the Boolean.
        return getFwfInstance().getUser()?.getCustom()?.has(attributeName).toNotNullable()
    }

    override fun hasUserValue(attributeName: String, value: Any?): Boolean {
        return if (hasUserAttribute(attributeName)) {
            "${getFwfInstance().getUser()?.getCustom()?.get(attributeName)}" == "$value"
        } else {
            false
        }
    }

    override fun init(application: Application) {
        // synchronized makes the check and the setup one step, so concurrent callers run setup at
        // most once; the order is SDK config, then dynamic regions, then user properties.
        synchronized(this) {
            if (!isInitialized()) {
                isInitialized.set(true)
                setupFwfProperties(application)
                if (fwfProperties.isDynamicRegionEnabled) {
                    initDynamicRegions()
                }
                setupUserProperties()
            }
        }
    }

    override fun setUserAttribute(attributeName: String, value: Any?) {
        // Only exact Boolean, Float, Int and String values get typed writes; a Long such as 42L or
        // a Double falls through and is stored as text, for example "42".
        when (value) {
            is Boolean -> getFwfInstance().getUser().setAttribute(attributeName, value)
            is Float -> getFwfInstance().getUser().setAttribute(attributeName, value)
            is Int -> getFwfInstance().getUser().setAttribute(attributeName, value)
            is String -> getFwfInstance().getUser().setAttribute(attributeName, value)
            else -> getFwfInstance().getUser().setAttribute(attributeName, "$value") // fallback to string conversion
        }
    }

    override fun setUserAttributes(attributes: Map<String, Any?>?) {
        // A null map is ignored, and entries are applied in the map's iteration order, so for
        // duplicate attribute names the later write wins.
        attributes?.forEach {
            setUserAttribute(it.key, it.value)
        }
    }

    override fun setUserEmail(userEmail: String?) {
        getFwfInstance().getUser().email = userEmail
    }

    override fun setUserId(userId: Long?) {
        // A null userId is stored as the text "null", unlike getUserId, which maps 0 to an empty
        // string.
        getFwfInstance().getUser().userId = "$userId"
    }
}
