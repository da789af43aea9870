/*
 * Wraps ChannelManager.createChannel into a Deferred that completes with the channel url, or null
 * on any failure, and stays pending until the callback runs.
 */
package com.renretix.chat.data.usecase.chat

import com.renretix.chat.data.manager.channel.ChannelManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class CreateChannelImpl(private val channelManager: ChannelManager) : CreateChannel {
    override fun create(userIds: List<String>): Deferred<String?> {
        val deferred = CompletableDeferred<String?>()
        channelManager.createChannel(userIds) { deferred.complete(it) }
        return deferred
    }
}
