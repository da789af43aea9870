/*
 * Opens the notification center screen by starting NotificationCenterActivity from the given
 * context with an explicit intent.
 */
package com.renretix.notification_center.commons

import android.content.Context
import android.content.Intent
import com.renretix.commons.flows.Flow
import com.renretix.notification_center.widget.NotificationCenterActivity

class NotificationFlows : Flow {

    fun openNotificationsCenter(context: Context) {
        val intent = Intent(context, NotificationCenterActivity::class.java)
        context.startActivity(intent)
    }
}
