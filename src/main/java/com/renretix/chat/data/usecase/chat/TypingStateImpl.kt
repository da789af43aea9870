/*
 * Both calls go straight to the chat manager, with nothing returned or awaited.
 */
package com.renretix.chat.data.usecase.chat

import com.renretix.chat.data.manager.chat.ChatManager

class TypingStateImpl(private val chatManager: ChatManager) : TypingState {
    override fun startTyping() = chatManager.startTyping()

    override fun endTyping() = chatManager.endTyping()
}
