package com.renretix.chat.data.usecase.chat

import kotlinx.coroutines.Deferred

/** Opens a channel with the given users; completes with its url, or null when it can't. */
interface CreateChannel {
    fun create(userIds: List<String>): Deferred<String?>
}
