/*
 * Backs the channel calls with SendBird's GroupChannel and turns each SDK result into a plain
 * value for the callback: an unread count or a channel url.
 */
package com.renretix.chat.data.manager.channel

import com.renretix.chat.data.manager.ChatInitializer
import com.sendbird.android.GroupChannel
import com.sendbird.android.SendBirdException

class ChannelManagerImpl(chatInitializer: ChatInitializer) : ChannelManager {

    /**
     * Runs the SDK initialization when the object is built, so it has already happened before any
     * GroupChannel call this instance makes.
     */
    init {
        chatInitializer.init()
    }

    /** A channel that can't be opened counts as nothing unread. */
    override fun getUnreadMessagesCount(channelUrl: String, callback: (Int) -> Unit) {
        GroupChannel.getChannel(channelUrl, object : GroupChannel.GroupChannelGetHandler {
            override fun onResult(groupChannel: GroupChannel?, e: SendBirdException?) {
                callback(if (e == null) groupChannel?.unreadMessageCount ?: 0 else 0)
            }
        })
    }

    override fun createChannel(userIds: List<String>, callback: (String?) -> Unit) {
        // The true flag asks for a distinct channel, so the same users get their existing channel
        // back rather than a new one.
        GroupChannel.createChannelWithUserIds(userIds, true, object : GroupChannel.GroupChannelCreateHandler {
            override fun onResult(groupChannel: GroupChannel?, e: SendBirdException?) {
                callback(if (e == null) groupChannel?.url else null)
            }
        })
    }
}
