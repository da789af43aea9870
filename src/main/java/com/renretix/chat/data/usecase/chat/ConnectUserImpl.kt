package com.renretix.chat.data.usecase.chat

import com.renretix.chat.data.manager.chat.ChatManager
import com.renretix.chat.data.manager.push.PushNotificationHandler
import com.renretix.chat.data.model.domain.UserDomain
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * Once connected, the chat's notifications already shown are removed and the device's push id is
 * registered for the user, so the next messages arrive as pushes.
 */
class ConnectUserImpl(
    private val chatManager: ChatManager,
    private val pushNotificationHandler: PushNotificationHandler,
    private val removeNotifications: RemoveNotifications,
    private val registerUserForPush: RegisterPushNotification
) : ConnectUser {
    override fun connect(userId: String, token: String?): Deferred<UserDomain?> {
        val deferred = CompletableDeferred<UserDomain?>()
        chatManager.connectUser(userId, token) { user ->
            if (user != null) {
                removeNotifications.removeNotifications()
                registerUserForPush.registerSendBirdChatPush()
            }
            deferred.complete(user)
        }
        return deferred
    }
}
