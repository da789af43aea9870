package com.renretix.chat.data.usecase.chat

import com.renretix.chat.data.model.domain.UserDomain
import kotlinx.coroutines.Deferred

/**
 * Connects this device's user to the chat; completes with the connected user, or null when the
 * connection failed.
 */
interface ConnectUser {
    fun connect(userId: String, token: String?): Deferred<UserDomain?>
}
