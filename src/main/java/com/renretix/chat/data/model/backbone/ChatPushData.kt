package com.renretix.chat.data.model.backbone

/**
 * A chat push message: the channel it was sent in, its text and sender, and the order the channel
 * belongs to.
 */
data class ChatPushData(
    val channelUrl: String?,
    val message: String?,
    val senderName: String?,
    val orderId: String?
)
