package com.renretix.chat.data.usecase.chat

import com.renretix.chat.data.model.domain.MessageDomain
import kotlinx.coroutines.Deferred

/**
 * The active channel's messages before or after a time (the latest ones from Long.MAX_VALUE), and
 * marking them read.
 */
interface GetMessages {
    fun getPreviousMessages(timeStamp: Long): Deferred<List<MessageDomain>>

    fun getNextMessages(timeStamp: Long): Deferred<List<MessageDomain>>

    fun markAsRead()
}
