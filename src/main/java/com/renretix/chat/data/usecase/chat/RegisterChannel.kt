package com.renretix.chat.data.usecase.chat

import com.renretix.chat.data.manager.chat.ChatManager
import kotlinx.coroutines.Deferred

/**
 * Opens the order's channel as the active one and listens to what happens in it; [register]
 * completes with (opened, frozen).
 */
interface RegisterChannel {
    fun register(channelUrl: String): Deferred<Pair<Boolean, Boolean>>

    fun listenChannel(channelHandlerId: String, handler: ChatManager.ChannelManagementHandler)
}
