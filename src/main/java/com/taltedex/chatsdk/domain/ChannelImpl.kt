/*
 * Binds one channel id to a ChatRepository and forwards every call with that id. The listener
 * lives in the property setter, so assigning it, or calling dispose, registers or removes the
 * handler through the repository.
 */
package com.taltedex.chatsdk.domain

import com.taltedex.chatsdk.Channel
import com.taltedex.chatsdk.ChannelListener
import com.taltedex.chatsdk.domain.model.messages.Message
import com.taltedex.chatsdk.domain.model.messages.UnreadChatDetails

internal class ChannelImpl(override val channelId: String, private val chatRepository: ChatRepository) : Channel {

    override var channelListener: ChannelListener? = null
        set(value) {
            field = value
            // This runs on every assignment, including one with the same value, so the repository
            // registers again each time; null removes the handler.
            chatRepository.setChannelListener(this, value)
        }

    override fun sendMessage(
        message: String,
        language: String?,
        supportedTranslations: List<String>?,
        completionHandler: (Result<Message>) -> Unit
    ) = chatRepository.sendMessage(channelId, message, language, supportedTranslations, completionHandler)

    override fun getMessages(limit: Int, timestamp: Long?, inverted: Boolean, completionHandler: (Result<List<Message>>) -> Unit) =
        chatRepository.getMessages(channelId, limit, timestamp, inverted, completionHandler)

    override fun markAllMessagesAsRead() = chatRepository.markAllMessagesAsRead(channelId)

    override fun getChannelUnreadMessagesCount(resultListener: (Result<UnreadChatDetails>) -> Unit) =
        chatRepository.getUnreadChatDetails(channelId, resultListener)

    override fun dispose() {
        // The property setter is used here rather than the field, so the repository also stops
        // delivering messages.
        channelListener = null
    }
}
