package com.renretix.chat.data.usecase.chat

import kotlinx.coroutines.Deferred

/**
 * Registers this device's push id with the chat in use; each completes with whether it succeeded.
 */
interface RegisterPushNotification {
    fun registerDHChatPush(): Deferred<Boolean>

    fun registerSendBirdChatPush(): Deferred<Boolean>
}
