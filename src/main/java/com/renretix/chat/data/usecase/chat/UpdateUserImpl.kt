/*
 * Wraps updateCurrentUserInfo into a Deferred that completes with the Boolean from its callback
 * and stays pending until that callback runs.
 */
package com.renretix.chat.data.usecase.chat

import com.renretix.chat.data.manager.chat.ChatManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class UpdateUserImpl(private val chatManager: ChatManager) : UpdateUser {
    override fun updateNickName(nickname: String): Deferred<Boolean> {
        val deferred = CompletableDeferred<Boolean>()
        chatManager.updateCurrentUserInfo(nickname) { deferred.complete(it) }
        return deferred
    }
}
