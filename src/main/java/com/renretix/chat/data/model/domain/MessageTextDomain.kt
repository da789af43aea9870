package com.renretix.chat.data.model.domain

/**
 * A text message.
 */
class MessageTextDomain(
    val messageText: String,
    messageId: Long,
    internalMessageId: String,
    createdAt: Long,
    sender: UserDomain?,
    isMine: Boolean,
    messageState: MessageState
) : MessageDomain(messageId, internalMessageId, createdAt, sender, isMine, messageState)
