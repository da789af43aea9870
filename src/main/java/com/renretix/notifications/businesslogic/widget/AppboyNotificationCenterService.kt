/*
 * Takes the badge values from Appboy's unviewed content card count. hasNotifications is true only
 * when that count is above zero.
 */
package com.renretix.notifications.businesslogic.widget

import android.content.Context
import com.appboy.Appboy

class AppboyNotificationCenterService : NotificationCenterService {
    override fun getNotificationCount(context: Context): Int =
        Appboy.getInstance(context).contentCardUnviewedCount

    override fun hasNotifications(context: Context): Boolean =
        Appboy.getInstance(context).contentCardUnviewedCount > 0
}
