/*
 * The use cases reach the chat service only through this interface: they wrap each callback method
 * into a Deferred and hand the handler interfaces straight through. Channel and connection
 * handlers come with an id that the caller chooses.
 */
package com.renretix.chat.data.manager.chat

import com.renretix.chat.data.model.domain.MemberDomain
import com.renretix.chat.data.model.domain.MessageDomain
import com.renretix.chat.data.model.domain.MessageTextDomain
import com.renretix.chat.data.model.domain.UserDomain

/**
 * The chat of this device's user: connecting, the order's channel, its messages, typing and push
 * registration, with the listeners the chat screens give it.
 */
interface ChatManager {

    /**
     * Events of the active channel, the one opened by registerToGroupChannel; onMessagesLost and
     * onMessagesUpdated carry whole batches.
     */
    interface ChannelManagementHandler {
        fun onChannelFrozen()
        fun onMessageDeleted(messageId: Long)
        fun onMessageReceived(message: MessageDomain)
        fun onMessageUpdated(message: MessageDomain)
        fun onMessagesLost(messages: List<MessageDomain>)
        fun onMessagesUpdated(messages: List<MessageDomain>)
    }

    /**
     * Receives the page asked for by the two message calls; GetMessagesImpl completes its Deferred
     * on whichever of these methods is called first.
     */
    interface MessageManagementHandler {
        fun onNextMessagesReceived(messages: List<MessageDomain>)
        fun onPreviousMessagesReceived(messages: List<MessageDomain>)
    }

    interface ConnectionHandler {
        fun onReconnectFailed()
        fun onReconnectStarted()
        fun onReconnectSucceeded()
    }

    interface TypingEventHandler {
        fun onTypingEventChange(isTyping: Boolean)
    }

    fun addChannelHandler(channelHandlerId: String, handler: ChannelManagementHandler)

    /**
     * The callback gets the connected user, or null when connecting failed; ConnectUserImpl skips
     * push registration on null.
     */
    fun connectUser(userId: String, token: String?, callback: (UserDomain?) -> Unit)

    fun connectUserDH(userId: String, token: String?)

    fun disconnectUser(callback: (Boolean) -> Unit)

    fun disconnectUserDH(callback: (Boolean) -> Unit)

    fun endTyping()

    fun getMembers(): List<MemberDomain>

    /**
     * timeStamp is where the page starts; GetMessagesImpl passes its message limit as
     * prevResultSize, and the page arrives through handler.
     */
    fun getNextMessagesText(
        timeStamp: Long,
        isInclusive: Boolean,
        prevResultSize: Int,
        reverse: Boolean,
        customType: String?,
        handler: MessageManagementHandler
    )

    fun getPreviousMessagesText(
        timeStamp: Long,
        isInclusive: Boolean,
        prevResultSize: Int,
        reverse: Boolean,
        customType: String?,
        handler: MessageManagementHandler
    )

    fun getUsers(limit: Int, callback: (List<UserDomain>) -> Unit)

    fun hasConnection(): Boolean

    fun isLoadingUsers(): Boolean

    fun listenConnection(connectionHandlerId: String, handler: ConnectionHandler)

    fun listenTypingEvent(handler: TypingEventHandler)

    fun markAsRead()

    fun registerPushTokenForCurrentUser(token: String, callback: (Boolean) -> Unit)

    fun registerPushTokenForCurrentUserDH(token: String, callback: (Boolean) -> Unit)

    /**
     * RegisterChannelImpl passes the two Booleans on as (opened, frozen).
     */
    fun registerToGroupChannel(channelUrl: String, callback: (Boolean, Boolean) -> Unit)

    fun removeListeners()

    /**
     * callback may be null; SendMessageImpl always gives one and passes isResend false.
     */
    fun sendUserMessageText(
        messageTextDomain: MessageTextDomain,
        isResend: Boolean,
        callback: ((MessageDomain, Boolean, Boolean) -> Unit)?
    )

    fun startTyping()

    fun unregisterFromPushes(token: String, callback: (Boolean) -> Unit)

    fun unregisterFromPushesDH(callback: (Boolean) -> Unit)

    fun updateCurrentUserInfo(userNickname: String, callback: (Boolean) -> Unit)
}
