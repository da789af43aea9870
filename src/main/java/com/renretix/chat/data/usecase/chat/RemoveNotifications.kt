package com.renretix.chat.data.usecase.chat

/** Removes the chat's notifications from the status bar (the chat is on screen). */
interface RemoveNotifications {
    fun removeNotifications()
}
