package com.renretix.chat.data.manager

import android.content.Context
import com.renretix.chat.businesslogic.handlers.ChatConfigurations
import com.sendbird.android.SendBird

/**
 * Starts the SendBird chat with the api key the order's channel gave ([ChatConfigurations.chatApiKey]).
 */
class ChatInitializer(
    private val chatConfigurations: ChatConfigurations,
    private val context: Context
) {
    fun init(): Boolean = SendBird.init(chatConfigurations.chatApiKey, context.applicationContext)
}
