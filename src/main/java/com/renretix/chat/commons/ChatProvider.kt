package com.renretix.chat.commons

/**
 * What the order screen hands to the rider card: the order the chat is about, whether the map and
 * the QR pay icons show, and the card listening for the chat icon to be enabled.
 */
class ChatProvider {
    @get:JvmName("orderId")
    var orderId: Long = 0L
    var mapEnable: Boolean = false
    var qrPayIconShown: Boolean = false
    var mapIconShown: Boolean = false
    var chatWidgetEventListener: ChatWidgetEventListener? = null

    fun getOrderId(): Long = orderId

    fun isMapEnable(): Boolean = mapEnable

    fun isQrPayIconShown(): Boolean = qrPayIconShown

    fun isMapIconShown(): Boolean = mapIconShown

    fun enableChatIcon(isEnable: Boolean) {
        chatWidgetEventListener?.enableChatIcon(isEnable)
    }
}
