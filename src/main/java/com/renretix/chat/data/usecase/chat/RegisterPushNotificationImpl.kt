/*
 * Adapts ChatManager's callback-based push-token registration to Deferred<Boolean> results. Each
 * method completes its Deferred with the value the callback passes.
 */
package com.renretix.chat.data.usecase.chat

import com.renretix.chat.businesslogic.handlers.ChatConfigurations
import com.renretix.chat.data.manager.chat.ChatManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class RegisterPushNotificationImpl(
    private val chatManager: ChatManager,
    private val chatConfigurations: ChatConfigurations
) : RegisterPushNotification {
    override fun registerDHChatPush(): Deferred<Boolean> {
        val deferredSendBirdPush = CompletableDeferred<Boolean>()

        // Both paths register the same pushNotificationId value and differ only in the
        // ChatManager method.
        chatManager.registerPushTokenForCurrentUserDH(chatConfigurations.pushNotificationId) {
            // The Deferred completes only when this callback runs, so a caller awaiting it stays
            // suspended until then.
            deferredSendBirdPush.complete(it)
        }

        return deferredSendBirdPush
    }

    override fun registerSendBirdChatPush(): Deferred<Boolean> {
        val deferredSendBirdPush = CompletableDeferred<Boolean>()

        chatManager.registerPushTokenForCurrentUser(chatConfigurations.pushNotificationId) {
            deferredSendBirdPush.complete(it)
        }

        return deferredSendBirdPush
    }
}
