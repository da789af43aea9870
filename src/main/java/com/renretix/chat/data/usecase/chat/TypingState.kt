package com.renretix.chat.data.usecase.chat

/** Tells the channel's other members that the user is typing, or stopped. */
interface TypingState {
    fun startTyping()

    fun endTyping()
}
