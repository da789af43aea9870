package com.renretix.chat.data.usecase.chat

import com.renretix.chat.data.manager.chat.ChatManager

/** Listens to the chat connection being lost and made again; [hasConnection] tells its state now. */
interface ListenConnection {
    fun listen(connectionHandlerId: String, handler: ChatManager.ConnectionHandler)

    fun hasConnection(): Boolean
}
