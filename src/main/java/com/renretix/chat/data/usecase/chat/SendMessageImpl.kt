/*
 * Forwards to sendUserMessageText as a first send, with isResend false, and passes the caller's
 * callback straight through.
 */
package com.renretix.chat.data.usecase.chat

import com.renretix.chat.data.manager.chat.ChatManager
import com.renretix.chat.data.model.domain.MessageDomain
import com.renretix.chat.data.model.domain.MessageTextDomain

class SendMessageImpl(private val chatManager: ChatManager) : SendMessage {
    override fun send(message: MessageTextDomain, callback: (MessageDomain, Boolean, Boolean) -> Unit) {
        chatManager.sendUserMessageText(message, false, callback)
    }
}
