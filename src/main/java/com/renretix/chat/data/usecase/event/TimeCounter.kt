package com.renretix.chat.data.usecase.event

/** When the chat screen opened (epoch milliseconds), and how long the user has been in it. */
interface TimeCounter {
    val initChatTime: Long

    fun startChatTime()

    fun getSecondsInChat(): Int
}
