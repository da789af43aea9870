/*
 * Registers or unregisters the token with SendBird's Google push API or its Huawei (HMS) API,
 * according to tokenType. Errors are logged through the logger and then passed to onResult either
 * way.
 */
package com.taltedex.customerchat.data.chat.sendbird

import com.sendbird.android.SendBird
import com.taltedex.customerchat.data.chat.common.ChatLogger
import com.taltedex.customerchat.data.chat.common.ChatPushNotificationHandler
import com.taltedex.customerchat.data.chat.common.model.TokenType

/** Registers the device's push token with SendBird, under Google's or Huawei's push service as the token is. */
class SendBirdPushNotificationHandlerImp(
    private val tokenType: TokenType,
    private val logger: ChatLogger
) : ChatPushNotificationHandler {

    override fun registerToken(token: String, onResult: (Throwable?) -> Unit) {
        // SendBird's registration status is written into the log text, so a failure shows which
        // state it ended in.
        val handler = SendBird.RegisterPushTokenWithStatusHandler { status, e ->
            if (e != null) logger.error("Push token not registered ($status)", e)
            // This is called on success too, with null, so the caller always hears back.
            onResult(e)
        }
        // Any type other than GOOGLE goes to HMS; HUAWEI is the only other value.
        if (tokenType == TokenType.GOOGLE) SendBird.registerPushTokenForCurrentUser(token, handler)
        else SendBird.HMS.registerPushTokenForCurrentUser(token, handler)
    }

    override fun unregisterToken(token: String, onResult: (Throwable?) -> Unit) {
        val handler = SendBird.UnregisterPushTokenHandler { e ->
            if (e != null) logger.error("Push token not unregistered", e)
            onResult(e)
        }
        // The same choice as for registering, so a token is removed from the service it was
        // registered with.
        if (tokenType == TokenType.GOOGLE) SendBird.unregisterPushTokenForCurrentUser(token, handler)
        else SendBird.HMS.unregisterPushTokenForCurrentUser(token, handler)
    }
}
