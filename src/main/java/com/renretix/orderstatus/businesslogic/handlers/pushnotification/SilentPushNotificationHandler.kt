/*
 * Forwards each non-null silent push intent to the order status notification handler and ignores
 * null intents. Pushes reach it only after registerSilentPush has added it to the
 * SilentPushManager.
 */
package com.renretix.orderstatus.businesslogic.handlers.pushnotification

import android.content.Intent
import com.renretix.commons.orders.OrderStatusNotificationHandler
import com.renretix.notifications.businesslogic.push.SilentPush
import com.renretix.notifications.businesslogic.push.SilentPushManager

class SilentPushNotificationHandler(private val orderStatusNotificationHandler: OrderStatusNotificationHandler, private val silentPushManager: SilentPushManager):
    SilentPush {

    override fun onReceiveSilentPush(intent: Intent?) {
        intent?.let { orderStatusNotificationHandler.handleIntent(intent) }
    }

    fun registerSilentPush() {
        silentPushManager.removeCallback(this) //remove callback first to avoid duplicates
        silentPushManager.addCallback(this)
    }
}
