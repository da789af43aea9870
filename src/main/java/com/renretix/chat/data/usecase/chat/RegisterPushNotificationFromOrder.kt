package com.renretix.chat.data.usecase.chat

/**
 * Registers push delivery for the chat channel of an order.
 */
interface RegisterPushNotificationFromOrder {
    fun register(orderId: Long)
}
