/*
 * Turns an incoming notification intent into a refresh signal. It reads the deep link from the
 * "uri" extra and parses it. It then notifies the registered listener only when the link's last
 * path segment equals "orderStatus". Until setPushNotificationListener has been called, matching
 * intents are dropped silently.
 */
package com.renretix.orderstatus.businesslogic.handlers.pushnotification

import android.content.Intent
import android.net.Uri
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.commons.orders.OrderStatusNotificationHandler
import com.renretix.commons.orders.OrderStatusPushNotificationListener

class OrderStatusNotificationHandlerImpl: OrderStatusNotificationHandler {

    /**
     * Holds at most one listener, and each call to the setter replaces the previous one.
     */
    private var pushNotificationListener: OrderStatusPushNotificationListener? = null

    override fun handleIntent(intent: Intent) {
        val uriAsString = intent.getStringExtra(NOTIFACTION_DEEPLINK).toNotNullable()
        if (uriAsString.isNotEmpty()) {
            val uri: Uri? = Uri.parse(uriAsString)
            if (uri != null) {
                // Only the last path segment is compared, so a query string does not prevent a
                // match, but any extra segment after "orderStatus" does.
                if (uri.lastPathSegment == ORDER_STATUS_PATH) {
                    pushNotificationListener?.updateContentByPushNotificationArrived()
                }
            }
        }
    }

    override fun setPushNotificationListener(orderStatusPushNotificationListener: OrderStatusPushNotificationListener) {
        pushNotificationListener = orderStatusPushNotificationListener
    }

    companion object {
        private const val ORDER_STATUS_PATH = "orderStatus"
        private const val NOTIFACTION_DEEPLINK = "uri"
    }
}
