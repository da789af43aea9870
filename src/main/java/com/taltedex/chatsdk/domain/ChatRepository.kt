package com.taltedex.chatsdk.domain

import com.taltedex.chatsdk.Channel
import com.taltedex.chatsdk.ChannelListener
import com.taltedex.chatsdk.domain.model.messages.Message
import com.taltedex.chatsdk.domain.model.messages.UnreadChatDetails

/** The chat service behind the SDK's channels, reached by channel id. */
interface ChatRepository {
    fun sendMessage(
        channelId: String,
        message: String,
        language: String?,
        supportedTranslations: List<String>?,
        completionHandler: (Result<Message>) -> Unit
    )

    fun getMessages(channelId: String, limit: Int, timestamp: Long?, inverted: Boolean, completionHandler: (Result<List<Message>>) -> Unit)

    fun markAllMessagesAsRead(channelId: String)

    fun getUnreadChatDetails(channelId: String, resultListener: (Result<UnreadChatDetails>) -> Unit)

    /** Hands the channel's incoming messages to the listener; null stops them. */
    fun setChannelListener(channel: Channel, listener: ChannelListener?)
}
