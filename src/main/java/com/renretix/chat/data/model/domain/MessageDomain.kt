package com.renretix.chat.data.model.domain

/**
 * A chat message as the chat screens show it: the chat service's id (0 until sent), the id the
 * screen gave it while sending, who sent it and when, and its state.
 */
open class MessageDomain(
    val messageId: Long,
    var internalMessageId: String,
    val createdAt: Long,
    val sender: UserDomain?,
    val isMine: Boolean,
    var messageState: MessageState
)
