/*
 * Implements AppboyProperties for the marketing SDK. It returns fixed constants for the key,
 * sender id and messaging switches, reads the accent colour from resources, and gets the icon from
 * AppProperties resolved through the container.
 */
package com.renretix.koin

import android.content.Context
import androidx.core.content.ContextCompat
import com.renretix.R
import com.renretix.commons.properties.AppProperties
import com.renretix.di.core.PeyaKoinComponent
import com.renretix.di.core.inject
import com.renretix.notifications.appboy.properties.AppboyProperties

/**
 * The marketing SDK's settings for the running build: its key, push through Firebase (not Amazon),
 * HTML pushes, and the build's notification icon and accent colour.
 */
class AppboyPropertiesDataManager(private val context: Context) : AppboyProperties, PeyaKoinComponent {

    /**
     * Resolved lazily on first read, so AppProperties must be registered in the container before
     * pushSmallNotificationIcon is first accessed.
     */
    private val appProperties: AppProperties by inject()

    override fun appApiKey(): String = APPBOY_API_KEY

    override val isAdmMessagingRegistrationEnabled: Boolean = false

    /**
     * This getter reads the colour through the held context on every access instead of caching it.
     */
    override val defaultNotificationAccentColor: Int
        get() = ContextCompat.getColor(context, R.color.red)

    override val pushSmallNotificationIcon: Int
        get() = appProperties.appNotificationIcon

    override val firebaseCloudMessagingSenderIdKey: String = FIREBASE_SENDER_ID

    override val isFirebaseCloudMessagingRegistrationEnabled: Boolean = true

    override val isPushNotificationHtmlRenderingEnabled: Boolean = true

    private companion object {
        /**
         * These are compile-time constants, returned unchanged by appApiKey and
         * firebaseCloudMessagingSenderIdKey.
         */
        const val APPBOY_API_KEY = "YOUR_APPBOY_API_KEY"
        const val FIREBASE_SENDER_ID = "YOUR_FIREBASE_SENDER_ID"
    }
}
