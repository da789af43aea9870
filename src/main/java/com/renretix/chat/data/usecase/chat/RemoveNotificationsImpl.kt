/*
 * Cancels the chat's three fixed notification ids. It returns doing nothing when the notification
 * service is unavailable, and cancelling an id that isn't shown has no effect.
 */
package com.renretix.chat.data.usecase.chat

import android.app.NotificationManager
import android.content.Context
import com.renretix.chat.commons.Constants

class RemoveNotificationsImpl(private val context: Context) : RemoveNotifications {
    override fun removeNotifications() {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
        listOf(Constants.NOTIFICATION_ID, Constants.NOTIFICATION_ID_1, Constants.NOTIFICATION_ID_2)
            .forEach { manager.cancel(it) }
    }
}
