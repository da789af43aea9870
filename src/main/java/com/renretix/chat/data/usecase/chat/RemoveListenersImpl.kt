/*
 * Forwards to ChatManager.removeListeners and does no work of its own.
 */
package com.renretix.chat.data.usecase.chat

import com.renretix.chat.data.manager.chat.ChatManager

class RemoveListenersImpl(private val chatManager: ChatManager) : RemoveListeners {
    override fun remove() = chatManager.removeListeners()
}
