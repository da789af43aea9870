/*
 * Turns disconnectUser's callback into a Deferred that completes with its Boolean; awaiting it
 * suspends until the chat manager answers.
 */
package com.renretix.chat.data.usecase.chat

import com.renretix.chat.data.manager.chat.ChatManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class DisconnectUserImpl(private val chatManager: ChatManager) : DisconnectUser {
    override fun discconect(): Deferred<Boolean> {
        val deferred = CompletableDeferred<Boolean>()
        chatManager.disconnectUser { deferred.complete(it) }
        return deferred
    }
}
