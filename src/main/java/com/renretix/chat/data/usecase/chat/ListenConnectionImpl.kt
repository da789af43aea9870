/*
 * Both methods forward to the chat manager; hasConnection reports the state at the moment it is
 * called.
 */
package com.renretix.chat.data.usecase.chat

import com.renretix.chat.data.manager.chat.ChatManager

class ListenConnectionImpl(private val chatManager: ChatManager) : ListenConnection {
    override fun listen(connectionHandlerId: String, handler: ChatManager.ConnectionHandler) =
        chatManager.listenConnection(connectionHandlerId, handler)

    override fun hasConnection(): Boolean = chatManager.hasConnection()
}
