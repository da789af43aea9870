package com.renretix.chat.data.usecase.chat

/** Stops listening to the channel and the connection (and drops the messages waiting to be sent). */
interface RemoveListeners {
    fun remove()
}
