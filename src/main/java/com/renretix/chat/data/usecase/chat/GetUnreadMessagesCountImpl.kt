/*
 * Wraps the channel manager's count in a Deferred. Because that callback falls back to 0, a
 * channel that can't be fetched completes with 0 rather than failing.
 */
package com.renretix.chat.data.usecase.chat

import com.renretix.chat.data.manager.channel.ChannelManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class GetUnreadMessagesCountImpl(private val channelManager: ChannelManager) : GetUnreadMessagesCount {
    override fun getUnreadMessagesCount(channelUrl: String): Deferred<Int> {
        val deferred = CompletableDeferred<Int>()
        channelManager.getUnreadMessagesCount(channelUrl) { deferred.complete(it) }
        return deferred
    }
}
