package com.renretix.commons.orders

import android.content.Intent

/**
 * Hands the intent of a push to whoever listens for order-status changes.
 */
interface OrderStatusNotificationHandler {
    fun handleIntent(intent: Intent)

    fun setPushNotificationListener(orderStatusPushNotificationListener: OrderStatusPushNotificationListener)
}
