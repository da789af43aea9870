package com.renretix.chat.data.usecase.chat

import kotlinx.coroutines.Deferred

/** Sets the name the chat shows for the connected user; completes with whether it was saved. */
interface UpdateUser {
    fun updateNickName(nickname: String): Deferred<Boolean>
}
