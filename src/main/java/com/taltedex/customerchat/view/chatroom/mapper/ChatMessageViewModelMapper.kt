package com.taltedex.customerchat.view.chatroom.mapper

import android.content.Context
import android.text.format.DateFormat
import com.taltedex.customerchat.data.chat.common.model.ChatMessage
import java.util.Date

/** A message as the chat room shows it. */
data class ChatMessageViewModel(
    val id: Long,
    val text: String?,
    val imageUrl: String?,
    val time: String,
    val timestamp: Long,
    val isMine: Boolean,
    val isReceived: Boolean
)

interface ChatMessageViewModelMapper {
    fun map(message: ChatMessage): ChatMessageViewModel
}

/** The time in the device's format; a message with an id is one the chat has received. */
class ChatMessageViewModelMapperImp(private val context: Context) : ChatMessageViewModelMapper {
    override fun map(message: ChatMessage) = ChatMessageViewModel(
        message.id,
        message.text,
        message.imageUrl,
        DateFormat.getTimeFormat(context).format(Date(message.timestamp)),
        message.timestamp,
        message.isMine,
        message.id > 0
    )
}
