/*
 * getUsers wraps the chat manager's paged query into a Deferred that completes with one page.
 * isLoading reads the manager's flag directly, so a caller can avoid starting a page while one is
 * pending.
 */
package com.renretix.chat.data.usecase.chat

import com.renretix.chat.data.manager.chat.ChatManager
import com.renretix.chat.data.model.domain.UserDomain
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class GetUsersImpl(private val chatManager: ChatManager) : GetUsers {
    override fun getUsers(limit: Int): Deferred<List<UserDomain>> {
        val deferred = CompletableDeferred<List<UserDomain>>()
        chatManager.getUsers(limit) { deferred.complete(it) }
        return deferred
    }

    override fun isLoading(): Boolean = chatManager.isLoadingUsers()
}
