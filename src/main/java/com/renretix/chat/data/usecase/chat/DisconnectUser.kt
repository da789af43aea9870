package com.renretix.chat.data.usecase.chat

import kotlinx.coroutines.Deferred

/** Disconnects the chat's user; completes with true once disconnected. */
interface DisconnectUser {
    fun discconect(): Deferred<Boolean>
}
