package com.renretix.chat.data.usecase.chat

import com.renretix.chat.data.manager.chat.ChatManager

/** Listens to whether another member of the channel is typing. */
interface TypingEvent {
    fun listen(handler: ChatManager.TypingEventHandler)
}
