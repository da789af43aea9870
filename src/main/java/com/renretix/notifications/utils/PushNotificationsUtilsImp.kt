/*
 * Reports NotificationManagerCompat's answer for the given context's package.
 */
package com.renretix.notifications.utils

import android.content.Context
import androidx.core.app.NotificationManagerCompat

class PushNotificationsUtilsImp : PushNotificationUtils {
    override fun isPushNotificationEnable(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
}
