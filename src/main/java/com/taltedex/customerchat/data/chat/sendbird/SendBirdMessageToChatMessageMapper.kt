/*
 * Converts SendBird messages into the customer chat's models.
 */
package com.taltedex.customerchat.data.chat.sendbird

import com.sendbird.android.BaseMessage
import com.sendbird.android.UserMessage
import com.taltedex.customerchat.data.chat.common.model.ChatMessage
import com.taltedex.customerchat.data.chat.common.model.FileMessage
import com.sendbird.android.FileMessage as SendBirdFileMessage

/** SendBird's messages as the customer chat's: a message is mine when the customer (myUserId) sent it. */
class SendBirdMessageToChatMessageMapper {

    /**
     * Text is set only for user messages and the url only for file messages, so both are null for
     * any other type. For example, with myUserId "u1", a message from "u1" is mine, but nothing is
     * mine when myUserId is null.
     */
    fun map(message: BaseMessage, myUserId: String?): ChatMessage = ChatMessage(
        message.messageId,
        (message as? UserMessage)?.message,
        (message as? SendBirdFileMessage)?.url,
        message.createdAt,
        myUserId != null && message.sender?.userId == myUserId
    )

    /**
     * The id, url and time are copied from SendBird's file message.
     */
    fun mapFile(message: SendBirdFileMessage): FileMessage = FileMessage(message.messageId, message.url, message.createdAt)
}
