/*
 * The SendBird calls behind the customer chat, each reporting through a callback.
 * ChatInteractorImp maps every SendBird message with the mapper, using myUserId to mark the
 * customer's own messages. Incoming messages go through a single SendBird channel handler added
 * under one fixed id, which filters by the channel given to listen.
 */
package com.taltedex.customerchat.data.chat.sendbird.datasource

import com.sendbird.android.BaseChannel
import com.sendbird.android.BaseMessage
import com.sendbird.android.GroupChannel
import com.sendbird.android.SendBird
import com.taltedex.customerchat.data.chat.common.model.ChatMessage
import com.taltedex.customerchat.data.chat.common.model.FileMessage
import com.taltedex.customerchat.data.chat.sendbird.SendBirdMessageToChatMessageMapper
import java.io.File

/** A SendBird channel's messages as the customer chat's: history, sending, arriving. */
interface ChatInteractor {
    fun getChannel(channelId: String, onResult: (Result<GroupChannel>) -> Unit)

    /**
     * Loads the latest page of the channel's messages.
     */
    fun getMessages(channel: GroupChannel, myUserId: String, onResult: (Result<List<ChatMessage>>) -> Unit)

    fun sendMessage(channel: GroupChannel, text: String, myUserId: String, onResult: (Result<ChatMessage>) -> Unit)

    fun sendFile(channel: GroupChannel, file: File, onSuccess: (FileMessage) -> Unit, onError: (FileMessage?, Throwable) -> Unit)

    /**
     * A non-null listener adds the handler for this channel, and null removes it.
     */
    fun listen(channel: GroupChannel, myUserId: String, listener: ((ChatMessage) -> Unit)?)
}

class ChatInteractorImp(private val mapper: SendBirdMessageToChatMessageMapper) : ChatInteractor {

    /**
     * If SendBird returns neither a channel nor an error, the failure is an IllegalStateException
     * naming the id.
     */
    override fun getChannel(channelId: String, onResult: (Result<GroupChannel>) -> Unit) =
        GroupChannel.getChannel(channelId) { channel, e ->
            onResult(if (channel != null) Result.success(channel) else Result.failure(e ?: IllegalStateException("No channel $channelId")))
        }

    /**
     * Long.MAX_VALUE with the inclusive flag fetches the newest messages, up to HISTORY_SIZE
     * (100); older ones are not loaded.
     */
    override fun getMessages(channel: GroupChannel, myUserId: String, onResult: (Result<List<ChatMessage>>) -> Unit) =
        channel.getPreviousMessagesByTimestamp(Long.MAX_VALUE, true, HISTORY_SIZE, false, BaseChannel.MessageTypeFilter.ALL, null) { list, e ->
            onResult(if (e == null) Result.success(list.map { mapper.map(it, myUserId) }) else Result.failure(e))
        }

    override fun sendMessage(channel: GroupChannel, text: String, myUserId: String, onResult: (Result<ChatMessage>) -> Unit) =
        channel.sendUserMessage(text) { message, e ->
            onResult(if (e == null) Result.success(mapper.map(message, myUserId)) else Result.failure(e))
        }

    /**
     * The file is always sent as image/jpeg, with its own name and its byte length as the size. On
     * failure, onError gets the mapped message if SendBird returned one, and null otherwise.
     */
    override fun sendFile(channel: GroupChannel, file: File, onSuccess: (FileMessage) -> Unit, onError: (FileMessage?, Throwable) -> Unit) =
        channel.sendFileMessage(file, file.name, IMAGE_TYPE, file.length().toInt(), null) { message, e ->
            if (e == null) onSuccess(mapper.mapFile(message)) else onError(message?.let(mapper::mapFile), e)
        }

    override fun listen(channel: GroupChannel, myUserId: String, listener: ((ChatMessage) -> Unit)?) {
        // The handler is removed by the same fixed id it was added under, whichever channel was
        // passed.
        if (listener == null) return SendBird.removeChannelHandler(HANDLER_ID)
        SendBird.addChannelHandler(HANDLER_ID, object : SendBird.ChannelHandler() {
            override fun onMessageReceived(baseChannel: BaseChannel, message: BaseMessage) {
                // The handler sees every channel's messages, so only those whose url matches the
                // listened channel reach the listener.
                if (baseChannel.url == channel.url) listener(mapper.map(message, myUserId))
            }
        })
    }

    private companion object {
        /**
         * The number of messages in one history load.
         */
        const val HISTORY_SIZE = 100
        const val IMAGE_TYPE = "image/jpeg"
        const val HANDLER_ID = "customer_chat"
    }
}
