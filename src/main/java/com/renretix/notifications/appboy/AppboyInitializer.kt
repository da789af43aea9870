/*
 * Configures and starts Appboy once per initializer instance. init first builds an AppboyConfig
 * from the AppboyProperties that Koin supplies and applies it. It then registers the activity
 * lifecycle listener, the push-token refresh callback, the advertising ID, the in-app message
 * listener and the log level. Last, it starts Firebase and tags the user status. Every
 * collaborator is resolved through app.getKoin(), so each must be bound before init runs.
 */
package com.renretix.notifications.appboy

import android.app.Application
import android.util.Log

import com.appboy.Appboy
import com.appboy.AppboyLifecycleCallbackListener
import com.appboy.configuration.AppboyConfig
import com.appboy.support.AppboyLogger
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener
import com.renretix.commons.properties.AppProperties
import com.renretix.di.ext.getKoin
import com.renretix.notifications.NotificationHandler
import com.renretix.notifications.appboy.configuration.AppboyConfiguration
import com.renretix.notifications.appboy.properties.AppboyProperties
import com.renretix.notifications.businesslogic.token.RefreshToken
import com.renretix.notifications.businesslogic.token.RefreshTokenManager
import com.renretix.servicecore.internal.localstorage.Preferences

import org.koin.core.qualifier.named

class AppboyInitializer(private val app: Application) {

    /**
     * Per-instance flag that turns repeated init calls on this object into no-ops.
     */
    private var isInitialized = false

    fun init() {
        if (!isInitialized) {
            val resources = app.resources
            val properties: AppboyProperties = app.getKoin().get()
            val configuration = AppboyConfig.Builder()
                .setApiKey(properties.appApiKey())
                .setAdmMessagingRegistrationEnabled(properties.isAdmMessagingRegistrationEnabled)
                .setDefaultNotificationAccentColor(properties.defaultNotificationAccentColor)
                .setSmallNotificationIcon(resources.getResourceEntryName(properties.pushSmallNotificationIcon))
                .setFirebaseCloudMessagingSenderIdKey(properties.firebaseCloudMessagingSenderIdKey)
                .setIsFirebaseCloudMessagingRegistrationEnabled(properties.isFirebaseCloudMessagingRegistrationEnabled)
                .setPushHtmlRenderingEnabled(properties.isPushNotificationHtmlRenderingEnabled)
                .build()

            // Appboy is configured before any of the registration steps below run.
            Appboy.configure(app, configuration)

            registerCallback()
            registerRefreshToken()
            registerAdvertisingId(app)
            setInAppMessageManagerListener(app)
            setLogLevel(app)
            AppboyInAppMessageManager.getInstance().ensureSubscribedToInAppMessageEvents(app)
            NotificationHandler.start(app)
            setupUserStatus(app)

            // Set only after every step returns, so an exception in any step leaves the flag false
            // and a later init call runs the whole sequence again.
            isInitialized = true
        }
    }

    /**
     * Both preference flags read as true when unset. The first run with Appboy in use therefore
     * sends prospect and flips the prospect flag to false, and every later run sends customer.
     * When pref_uses_appboy is false, no status is sent.
     */
    private fun setupUserStatus(app: Application) {
        val preferences = app.getKoin().get<Preferences>()
        if (preferences.getBoolean(PREF_USES_APPBOY, true)) {
            if (preferences.getBoolean(PREF_APPBOY_IS_PROSPECT, true)) {
                preferences.setBoolean(PREF_APPBOY_IS_PROSPECT, false)
                app.appUserStatus(PROSPECT)
            } else {
                app.appUserStatus(CUSTOMER)
            }
        }
    }

    // Integer.MAX_VALUE suppresses Appboy logging outside debug builds
    private fun setLogLevel(app: Application) = AppboyLogger.setLogLevel(
        if (app.getKoin().get<AppProperties>().isAppDebug) {
            Log.INFO
        } else {
            Integer.MAX_VALUE
        }
    )

    private fun setInAppMessageManagerListener(app: Application) {
        // The listener is whatever Koin binds to IInAppMessageManagerListener; it is installed as
        // the custom listener on the singleton manager.
        val inAppMessageManagerListener = app.getKoin().get<IInAppMessageManagerListener>()
        AppboyInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(inAppMessageManagerListener)
    }

    private fun registerAdvertisingId(app: Application) {
        val advertisingIdRegisterer = app.getKoin().get<AdvertisingIdRegisterer>()
        advertisingIdRegisterer.registerAdvertisingId(app)
    }

    private fun registerRefreshToken() {
        // The named qualifier picks the RefreshToken binding registered as "AppboyConfiguration",
        // which is then added as a callback on RefreshTokenManager.
        val refresh = app.getKoin().get<RefreshToken>(qualifier = named("AppboyConfiguration"))
        app.getKoin().get<RefreshTokenManager>().addCallback(refresh)
    }

    private fun registerCallback() {
        // A new listener is registered on each init that gets past the guard, so only once per
        // instance.
        app.registerActivityLifecycleCallbacks(AppboyLifecycleCallbackListener())
    }

    private fun Application.appUserStatus(userType: String) =
        getKoin().get<AppboyConfiguration>().setCustomUserAttribute(APP_USER_STATUS, userType)

    companion object {
        // Preference key; when it is missing, Appboy use is assumed.
        private const val PREF_USES_APPBOY = "pref_uses_appboy"
        // Preference key that stays true until the first user-status setup sets it to false.
        private const val PREF_APPBOY_IS_PROSPECT = "pref_appboy_is_prospect"
        private const val APP_USER_STATUS = "app_user_status"
        private const val CUSTOMER = "customer"
        private const val PROSPECT = "prospect"
    }
}
