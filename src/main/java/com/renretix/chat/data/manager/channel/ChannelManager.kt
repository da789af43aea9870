package com.renretix.chat.data.manager.channel

/**
 * The chat's channels as a list: how many messages of one the user has not read, and opening a
 * new one with other users.
 */
interface ChannelManager {
    fun getUnreadMessagesCount(channelUrl: String, callback: (Int) -> Unit)

    fun createChannel(userIds: List<String>, callback: (String?) -> Unit)
}
