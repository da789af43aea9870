/*
 * Contract for reading the notification count and whether any notifications exist.
 */
package com.renretix.notifications.businesslogic.widget

import android.content.Context

interface NotificationCenterService {
    fun getNotificationCount(context: Context): Int
    fun hasNotifications(context: Context): Boolean
}
