package com.renretix.activities.chat

/**
 * What the chat screen's fragment tells its activity: the user left the chat from inside it.
 */
interface ChatActivityListener {
    fun onBackFromFragment()
}
