package com.taltedex.chatsdk

import com.taltedex.chatsdk.domain.ChannelImpl
import com.taltedex.chatsdk.domain.model.messages.Message
import com.taltedex.chatsdk.domain.model.messages.UnreadChatDetails

interface Channel {

    val channelId: String

    fun sendMessage(
        message: String,
        language: String?,
        supportedTranslations: List<String>?,
        completionHandler: (Result<Message>) -> Unit
    )

    fun getMessages(
        limit: Int,
        timestamp: Long?,
        inverted: Boolean,
        completionHandler: (Result<List<Message>>) -> Unit
    )

    fun markAllMessagesAsRead()

    fun getChannelUnreadMessagesCount(resultListener: (Result<UnreadChatDetails>) -> Unit)

    fun dispose()

    var channelListener: ChannelListener?

    companion object {
        // Each call builds a new ChannelImpl bound to whatever ChatSdk.chatRepository holds at
        // that moment; instances are never cached, so two calls with one id give separate objects.
        fun get(channelId: String): Channel {
            return ChannelImpl(channelId, ChatSdk.chatRepository)
        }
    }
}
