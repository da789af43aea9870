package com.renretix.chat.utils

import android.content.Context
import com.renretix.chat.commons.Constants

/**
 * The chat's flags as the app's start read them: whether the customer chat (DH) replaces SendBird,
 * kept in the app's preferences so every instance reads the same value, and whether chat pushes
 * can be answered from the notification.
 */
class ChatFlagsRepository(context: Context) {

    private val preferences = context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    @get:JvmName("dHChatEnable")
    var dHChatEnable: Boolean
        get() = preferences.getBoolean(Constants.DH_CHAT_ENABLE, false)
        set(value) = preferences.edit().putBoolean(Constants.DH_CHAT_ENABLE, value).apply()

    fun getDHChatEnable(): Boolean = dHChatEnable

    companion object {
        private const val PREFERENCES = "chat_flags"

        @Volatile
        var pushResponseEnable: Boolean = false
    }
}
