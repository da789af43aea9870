/*
 * Contract for unregistering pushes; only SendBird needs a token.
 */
package com.renretix.chat.data.usecase.chat

interface UnregisterPushToken {
    fun unregisterDHChatPush()

    fun unregisterSendBirdChatPush(token: String)
}
