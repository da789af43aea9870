/*
 * Implements the SDK's ChatRepository on SendBird: each call looks up the group channel by its id
 * and then acts on it, and every result reaches the caller as a Result through its callback. The
 * only state is the channel handlers kept in SendBird's registry, one per channel, keyed by
 * HANDLER_ID plus the channel id.
 */
package com.taltedex.chatsdk.data

import com.sendbird.android.BaseChannel
import com.sendbird.android.BaseMessage
import com.sendbird.android.GroupChannel
import com.sendbird.android.SendBird
import com.sendbird.android.UserMessage
import com.taltedex.chatsdk.Channel
import com.taltedex.chatsdk.ChannelListener
import com.taltedex.chatsdk.domain.ChatRepository
import com.taltedex.chatsdk.domain.model.messages.Message
import com.taltedex.chatsdk.domain.model.messages.UnreadChatDetails

/** The SDK's channels over SendBird's group channels (the channel id is the group channel's url). */
internal object SendBirdChannelRepository : ChatRepository {

    /**
     * The channel is fetched again on every call. When SendBird returns no channel, the failure
     * goes to onError, typed as Result<T>, so a caller can pass its own completion handler. If
     * SendBird gives neither a channel nor an error, an IllegalStateException naming the id is
     * used.
     */
    private fun <T> withChannel(channelId: String, onError: (Result<T>) -> Unit, block: (GroupChannel) -> Unit) =
        GroupChannel.getChannel(channelId) { channel, e ->
            if (channel != null) block(channel) else onError(Result.failure(e ?: IllegalStateException("No channel $channelId")))
        }

    /**
     * Only UserMessage carries text, so file and other messages map to an empty text; senderId is
     * null when the message has no sender.
     */
    private fun BaseMessage.toMessage() =
        Message(messageId, channelUrl, sender?.userId, (this as? UserMessage)?.message.orEmpty(), createdAt)

    override fun sendMessage(
        channelId: String,
        message: String,
        language: String?,
        supportedTranslations: List<String>?,
        completionHandler: (Result<Message>) -> Unit
    ) = withChannel(channelId, completionHandler) { channel ->
        channel.sendUserMessage(message) { sent, e ->
            completionHandler(if (e == null) Result.success(sent.toMessage()) else Result.failure(e))
        }
    }

    /**
     * A null timestamp becomes Long.MAX_VALUE, so the page ends at the newest message; the second
     * argument true makes the timestamp inclusive.
     */
    override fun getMessages(channelId: String, limit: Int, timestamp: Long?, inverted: Boolean, completionHandler: (Result<List<Message>>) -> Unit) =
        withChannel(channelId, completionHandler) { channel ->
            channel.getPreviousMessagesByTimestamp(timestamp ?: Long.MAX_VALUE, true, limit, inverted, BaseChannel.MessageTypeFilter.ALL, null) { list, e ->
                completionHandler(if (e == null) Result.success(list.map { it.toMessage() }) else Result.failure(e))
            }
        }

    /**
     * Failures are dropped: onError is a no-op, and the caller gets no signal either way.
     */
    override fun markAllMessagesAsRead(channelId: String) = withChannel<Unit>(channelId, {}) { it.markAsRead() }

    /**
     * The count is the one on the freshly fetched channel.
     */
    override fun getUnreadChatDetails(channelId: String, resultListener: (Result<UnreadChatDetails>) -> Unit) =
        withChannel(channelId, resultListener) { resultListener(Result.success(UnreadChatDetails(it.unreadMessageCount))) }

    override fun setChannelListener(channel: Channel, listener: ChannelListener?) {
        // For example, channel id "c1" gives the handler id "chatsdk_c1", so listeners of
        // different channels are added and removed separately.
        val id = HANDLER_ID + channel.channelId
        if (listener == null) return SendBird.removeChannelHandler(id)
        SendBird.addChannelHandler(id, object : SendBird.ChannelHandler() {
            override fun onMessageReceived(baseChannel: BaseChannel, message: BaseMessage) {
                // SendBird passes every channel's events to each handler, so only events whose url
                // matches this channel's id are forwarded.
                if (baseChannel.url == channel.channelId) listener.onMessageReceived(channel, message.toMessage())
            }

            override fun onReadReceiptUpdated(groupChannel: GroupChannel) {
                // The time passed on is the device clock when the receipt arrives, not a time
                // taken from SendBird.
                if (groupChannel.url == channel.channelId) listener.onLastReadMessageUpdated(System.currentTimeMillis())
            }
        })
    }

    private const val HANDLER_ID = "chatsdk_"
}
