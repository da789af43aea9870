package com.renretix.chat.data.usecase.chat

import com.renretix.chat.data.manager.chat.ChatManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * register turns the chat manager's two-Boolean callback into a Deferred of Pair(opened, frozen),
 * and listenChannel passes the handler under the caller's id.
 */
class RegisterChannelImpl(private val chatManager: ChatManager) : RegisterChannel {
    override fun register(channelUrl: String): Deferred<Pair<Boolean, Boolean>> {
        val deferred = CompletableDeferred<Pair<Boolean, Boolean>>()
        // Both flags come from one callback, so (true, true) means the channel opened but is
        // frozen.
        chatManager.registerToGroupChannel(channelUrl) { registered, frozen ->
            deferred.complete(Pair(registered, frozen))
        }
        return deferred
    }

    override fun listenChannel(channelHandlerId: String, handler: ChatManager.ChannelManagementHandler) {
        chatManager.addChannelHandler(channelHandlerId, handler)
    }
}
