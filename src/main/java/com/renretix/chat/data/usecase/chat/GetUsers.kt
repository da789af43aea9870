package com.renretix.chat.data.usecase.chat

import com.renretix.chat.data.model.domain.UserDomain
import kotlinx.coroutines.Deferred

/** The chat's users other than the connected one, a page at a time. */
interface GetUsers {
    fun getUsers(limit: Int): Deferred<List<UserDomain>>

    fun isLoading(): Boolean
}
