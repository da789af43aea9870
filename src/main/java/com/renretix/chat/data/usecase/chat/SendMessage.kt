package com.renretix.chat.data.usecase.chat

import com.renretix.chat.data.model.domain.MessageDomain
import com.renretix.chat.data.model.domain.MessageTextDomain

/**
 * Sends a text to the active channel; the callback gets the message as it stands (sent, or pending
 * to be sent again), whether it was sent and whether the channel is frozen.
 */
interface SendMessage {
    fun send(message: MessageTextDomain, callback: (MessageDomain, Boolean, Boolean) -> Unit)
}
