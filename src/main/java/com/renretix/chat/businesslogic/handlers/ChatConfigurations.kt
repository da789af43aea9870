package com.renretix.chat.businesslogic.handlers

import android.content.Context

/**
 * What the chat needs to know of the app and the order: the rider's default name, the push id, the
 * environment, the dispatch url and the channel's token, customer and api key.
 */
interface ChatConfigurations {
    var defaultRiderName: String
    var pushNotificationId: String
    var isDev: Boolean
    var hurrierUrl: String
    var token: String
    var customerId: String
    var chatApiKey: String

    fun getContext(): Context
}
