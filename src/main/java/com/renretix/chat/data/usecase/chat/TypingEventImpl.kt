/*
 * Passes the handler straight to the chat manager's typing listener.
 */
package com.renretix.chat.data.usecase.chat

import com.renretix.chat.data.manager.chat.ChatManager

class TypingEventImpl(private val chatManager: ChatManager) : TypingEvent {
    override fun listen(handler: ChatManager.TypingEventHandler) = chatManager.listenTypingEvent(handler)
}
