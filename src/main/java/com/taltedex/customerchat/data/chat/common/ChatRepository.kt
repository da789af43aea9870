package com.taltedex.customerchat.data.chat.common

import com.taltedex.customerchat.data.chat.common.model.ChatMessage
import com.taltedex.customerchat.data.chat.common.model.FileMessage
import java.io.File

/** The open chat of the customer: connect and join the channel, its history, send, receive, read. */
interface ChatRepository {
    /** Connects the customer and opens the channel; the result is its history, oldest first. */
    fun openChat(userId: String, name: String?, token: String?, channelId: String, onResult: (Result<List<ChatMessage>>) -> Unit)

    /** Whether the open channel takes no more messages (the delivery's chat has been closed). */
    fun isClosed(): Boolean

    fun sendMessage(text: String, onResult: (Result<ChatMessage>) -> Unit)

    fun sendImage(file: File, onSuccess: (FileMessage) -> Unit, onError: (FileMessage?, Throwable) -> Unit)

    /** Messages arriving in the open channel go to the listener; null stops them. */
    fun setMessageListener(listener: ((ChatMessage) -> Unit)?)

    fun markAsRead()

    fun closeChat()
}
