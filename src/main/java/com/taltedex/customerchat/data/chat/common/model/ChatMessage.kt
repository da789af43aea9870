package com.taltedex.customerchat.data.chat.common.model

/** A message of the customer chat: a text or an image (url), sent by the customer (mine) or by the other side. */
data class ChatMessage(
    val id: Long,
    val text: String?,
    val imageUrl: String?,
    val timestamp: Long,
    val isMine: Boolean
)
