/*
 * Keeps the open chat's channel and user id across calls. openChat runs in order: connect, record
 * the user, set the name, register the push token, fetch the channel, load the history, and mark
 * it read. The send, listen and read calls act only after openChat has stored a channel. closeChat
 * removes the listener, clears the channel and disconnects.
 */
package com.taltedex.customerchat.data.chat.sendbird

import android.app.Application
import com.sendbird.android.GroupChannel
import com.taltedex.customerchat.CustomerChatModule
import com.taltedex.customerchat.data.chat.common.ChatPushNotificationHandler
import com.taltedex.customerchat.data.chat.common.ChatRepository
import com.taltedex.customerchat.data.chat.common.model.ChatMessage
import com.taltedex.customerchat.data.chat.common.model.FileMessage
import com.taltedex.customerchat.data.chat.sendbird.datasource.ChatInteractor
import com.taltedex.customerchat.data.chat.sendbird.datasource.SendBirdChatDetailsUseCase
import com.taltedex.customerchat.data.chat.sendbird.datasource.SendBirdConnector
import com.taltedex.customerchat.data.chat.sendbird.datasource.SendBirdUnreadCountUseCase
import com.taltedex.customerchat.data.chat.sendbird.datasource.SendBirdUserRepository
import java.io.File

/**
 * The customer chat over SendBird: the customer connects (their push token, if the app gave one, registered for
 * them), joins the delivery's channel and reads it; then sends, receives, and leaves (disconnects).
 */
class SendBirdChatRepositoryImp(
    private val app: Application,
    private val connector: SendBirdConnector,
    private val interactor: ChatInteractor,
    private val pushNotificationHandler: ChatPushNotificationHandler,
    private val userRepository: SendBirdUserRepository,
    private val unreadCount: SendBirdUnreadCountUseCase,
    private val details: SendBirdChatDetailsUseCase
) : ChatRepository {

    /**
     * Null before openChat has fetched a channel and again after closeChat; while it is null, the
     * sends fail with NOT_OPEN and listening or marking read does nothing.
     */
    private var channel: GroupChannel? = null
    /**
     * Set only after a successful connect and not cleared by closeChat; it decides which messages
     * count as mine.
     */
    private var userId: String? = null

    override fun openChat(userId: String, name: String?, token: String?, channelId: String, onResult: (Result<List<ChatMessage>>) -> Unit) {
        // If the connect fails, nothing is stored and the failure goes straight to onResult.
        connector.connect(userId, token) { error ->
            if (error != null) return@connect onResult(Result.failure(error))
            this.userId = userId
            name?.let(userRepository::updateName)
            // The token is read from the module singleton. The result is ignored because the
            // handler's default callback is used, and the token is only registered after connect,
            // since SendBird registers it for the current user.
            CustomerChatModule.getInstance(app).pushToken?.let(pushNotificationHandler::registerToken)
            interactor.getChannel(channelId) { result ->
                result.onFailure { onResult(Result.failure(it)) }.onSuccess { channel ->
                    this.channel = channel
                    interactor.getMessages(channel, userId) { history ->
                        if (history.isSuccess) markAsRead()
                        onResult(history)
                    }
                }
            }
        }
    }

    /**
     * With no channel, the chat counts as closed, both before it opens and after closeChat.
     */
    override fun isClosed(): Boolean = channel?.let(details::isClosed) ?: true

    override fun sendMessage(text: String, onResult: (Result<ChatMessage>) -> Unit) {
        val channel = channel ?: return onResult(Result.failure(IllegalStateException(NOT_OPEN)))
        interactor.sendMessage(channel, text, userId.orEmpty(), onResult)
    }

    override fun sendImage(file: File, onSuccess: (FileMessage) -> Unit, onError: (FileMessage?, Throwable) -> Unit) {
        val channel = channel ?: return onError(null, IllegalStateException(NOT_OPEN))
        interactor.sendFile(channel, file, onSuccess, onError)
    }

    override fun setMessageListener(listener: ((ChatMessage) -> Unit)?) {
        val channel = channel ?: return
        // A listener set before openChat succeeds is dropped without error, so set it after
        // openChat has succeeded.
        interactor.listen(channel, userId.orEmpty(), listener)
    }

    override fun markAsRead() {
        // The call to SendBird is skipped when the unread count is 0.
        channel?.takeIf { unreadCount(it) > 0 }?.markAsRead()
    }

    override fun closeChat() {
        // The handler must be removed before the channel is cleared, because the let would not run
        // on a null channel.
        channel?.let { interactor.listen(it, userId.orEmpty(), null) }
        channel = null
        // Disconnect runs even if no chat was opened.
        connector.disconnect()
    }

    private companion object {
        const val NOT_OPEN = "The chat is not open"
    }
}
