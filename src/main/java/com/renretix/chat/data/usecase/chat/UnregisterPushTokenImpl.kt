/*
 * Unregisters pushes through ChatManager, using the DH method without a token or the token-based
 * method for SendBird. Both methods return as soon as the call is made, without waiting for the
 * callback's result.
 */
package com.renretix.chat.data.usecase.chat

import com.renretix.chat.data.manager.chat.ChatManager
import kotlinx.coroutines.CompletableDeferred

class UnregisterPushTokenImpl(private val chatManager: ChatManager) : UnregisterPushToken {

    override fun unregisterDHChatPush() {
        val deferredSendBirdPush = CompletableDeferred<Boolean>()

        chatManager.unregisterFromPushesDH {
            deferredSendBirdPush.complete(it)
        }
    }

    override fun unregisterSendBirdChatPush(token: String) {
        val deferredSendBirdPush = CompletableDeferred<Boolean>()

        chatManager.unregisterFromPushes(token) {
            deferredSendBirdPush.complete(it)
        }
    }
}
