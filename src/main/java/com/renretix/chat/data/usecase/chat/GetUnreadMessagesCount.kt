package com.renretix.chat.data.usecase.chat

import kotlinx.coroutines.Deferred

/** How many messages of a channel the user has not read yet. */
interface GetUnreadMessagesCount {
    fun getUnreadMessagesCount(channelUrl: String): Deferred<Int>
}
