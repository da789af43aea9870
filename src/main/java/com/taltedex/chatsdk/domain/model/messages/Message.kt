package com.taltedex.chatsdk.domain.model.messages

/** A text message of a channel: who sent it (their user id) and when (ms). */
data class Message(
    val id: Long,
    val channelId: String,
    val senderId: String?,
    val text: String,
    val timestamp: Long
)
