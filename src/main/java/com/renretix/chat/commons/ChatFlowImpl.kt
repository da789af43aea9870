/*
 * Runs the chat part of logout. A flag picks between unregistering the DH chat push directly and
 * the SendBird path. The SendBird path reconnects the stored customer with the stored token on an
 * IO coroutine, then unregisters the push id.
 */
package com.renretix.chat.commons

import com.renretix.chat.businesslogic.handlers.ChatConfigurations
import com.renretix.chat.data.model.domain.UserDomain
import com.renretix.chat.data.usecase.chat.ConnectUser
import com.renretix.chat.data.usecase.chat.UnregisterPushToken
import com.renretix.chat.kotlinextensions.launchIO
import com.renretix.chat.utils.ChatFlagsRepository
import com.renretix.commons.flows.chat.ChatFlows

class ChatFlowImpl(  private val chatConfigurations: ChatConfigurations,
                     private val connectUser: ConnectUser,
                     private val unregisterPushToken: UnregisterPushToken,
                     private val chatFlagsRepository: ChatFlagsRepository
) : ChatFlows {

    override fun logoutEvent() {
        if(chatFlagsRepository.getDHChatEnable()) {
            unregisterPushToken.unregisterDHChatPush()
        } else {
            unregisterPushFromSendBird()
        }
    }

    private fun unregisterPushFromSendBird() {
        // Runs off the caller's thread, so logoutEvent returns before unregistering finishes.
        launchIO {
            chatConfigurations.apply {
                val userId = customerId
                val user = connectUser(userId, token)
                // A null user from the connect call skips unregistering without any error.
                user?.let { unregisterPushToken.unregisterSendBirdChatPush(pushNotificationId) }
            }
        }
    }

    /**
     * Suspends until the connect call completes; token defaults to null when omitted.
     */
    private suspend fun connectUser(userId: String, token: String? = null): UserDomain? =
        connectUser.connect(userId, token).await()

}
