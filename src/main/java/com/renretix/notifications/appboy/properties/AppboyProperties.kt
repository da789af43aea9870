package com.renretix.notifications.appboy.properties

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * The app's settings for the marketing SDK, read once when it is configured.
 */
interface AppboyProperties {
    fun appApiKey(): String

    val isAdmMessagingRegistrationEnabled: Boolean

    @get:ColorInt
    val defaultNotificationAccentColor: Int

    @get:DrawableRes
    val pushSmallNotificationIcon: Int

    val firebaseCloudMessagingSenderIdKey: String

    val isFirebaseCloudMessagingRegistrationEnabled: Boolean

    val isPushNotificationHtmlRenderingEnabled: Boolean
}
