package com.renretix.notifications.utils

import android.content.Context

/**
 * Whether the user lets this app show notifications.
 */
interface PushNotificationUtils {
    fun isPushNotificationEnable(context: Context): Boolean
}
