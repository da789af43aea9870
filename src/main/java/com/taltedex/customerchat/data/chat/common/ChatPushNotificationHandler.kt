package com.taltedex.customerchat.data.chat.common

/** The chat's pushes: the device's push token registered for the connected customer. */
interface ChatPushNotificationHandler {
    fun registerToken(token: String, onResult: (Throwable?) -> Unit = {})

    fun unregisterToken(token: String, onResult: (Throwable?) -> Unit)
}
