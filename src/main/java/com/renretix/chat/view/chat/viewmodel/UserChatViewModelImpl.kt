/*
 * Runs the rider chat of an order for UserChatFragment. openChat finds the user and channel, from
 * the WrapperInfo or by fetching the order's channel. It then connects, attaches the listeners,
 * registers the channel, loads earlier messages, names the rider and tracks the opening; a failure
 * at any step stops the sequence with CONNECTION_FAIL. Every change to the message list goes
 * through the synchronized update, which edits chatMessages, posts a copy and stores the seen
 * count. closeChat tracks the close, removes the listeners and disconnects.
 */
package com.renretix.chat.view.chat.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renretix.chat.commons.Constants
import com.renretix.chat.data.manager.chat.ChatManager
import com.renretix.chat.data.mapper.MapperWrapper
import com.renretix.chat.data.model.domain.BundleEventChatClosed
import com.renretix.chat.data.model.domain.ChannelInfo
import com.renretix.chat.data.model.domain.MessageDomain
import com.renretix.chat.data.model.domain.MessageState
import com.renretix.chat.data.model.domain.MessageTextDomain
import com.renretix.chat.data.model.domain.UserDomain
import com.renretix.chat.data.model.domain.UserInfo
import com.renretix.chat.data.model.domain.WrapperInfo
import com.renretix.chat.data.usecase.chat.ConnectUser
import com.renretix.chat.data.usecase.chat.DisconnectUser
import com.renretix.chat.data.usecase.chat.GetMember
import com.renretix.chat.data.usecase.chat.GetMessages
import com.renretix.chat.data.usecase.chat.ListenConnection
import com.renretix.chat.data.usecase.chat.RegisterChannel
import com.renretix.chat.data.usecase.chat.RemoveListeners
import com.renretix.chat.data.usecase.chat.RemoveNotifications
import com.renretix.chat.data.usecase.chat.SendMessage
import com.renretix.chat.data.usecase.chat.TypingEvent
import com.renretix.chat.data.usecase.chat.TypingState
import com.renretix.chat.data.usecase.chat.UpdateUser
import com.renretix.chat.data.usecase.event.ChatTrackingHandler
import com.renretix.chat.data.usecase.event.TimeCounter
import com.renretix.chat.services.repositories.channel.GetChannelRepo
import com.renretix.chat.services.repositories.chat.ChatRepository
import com.renretix.chat.utils.bundleEventOpenDHChat
import com.renretix.chat.utils.logSendBirdFailed
import com.renretix.chat.utils.logServiceFailed
import com.renretix.chat.utils.updateToolbarTitle
import com.renretix.chat.view.ridercard.viewmodel.RiderCardPlaceholder
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.response.Response
import com.renretix.servicecore.repositories.ChatMessagesRepository
import java.util.UUID
import kotlinx.coroutines.launch

class UserChatViewModelImpl(
    private val connectUser: ConnectUser,
    private val updateUser: UpdateUser,
    private val registerChannel: RegisterChannel,
    private val sendMessage: SendMessage,
    private val getMessages: GetMessages,
    private val typingState: TypingState,
    private val listenConnection: ListenConnection,
    private val disconnectUser: DisconnectUser,
    private val removeListeners: RemoveListeners,
    private val mapperWrapper: MapperWrapper,
    private val getMember: GetMember,
    private val chatTrackingHandler: ChatTrackingHandler,
    private val removeNotifications: RemoveNotifications,
    private val getChannelRepo: GetChannelRepo,
    private val timeCounter: TimeCounter,
    private val chatRepository: ChatRepository,
    private val locationDataRepository: LocationDataRepository,
    private val typingEvent: TypingEvent,
    private val riderCardPlaceholder: RiderCardPlaceholder,
    private val chatMessagesRepository: ChatMessagesRepository,
    private val reportHandler: ReportHandlerInterface,
) : UserChatViewModel() {

    /**
     * Starts as an empty list, so the fragment's observer gets a list straight away.
     */
    override val messages = MutableLiveData<List<MessageDomain>>(emptyList())
    override val riderName = MutableLiveData<String>()
    override val riderTyping = MutableLiveData(false)
    override val chatState = MutableLiveData<ChatState>()

    /**
     * The working list. Only update changes it, and messages only ever receives copies of it.
     */
    private val chatMessages = mutableListOf<MessageDomain>()
    private var user: UserDomain? = null
    /**
     * Set by openChat and used by update for the seen count and by closeChat for the close event.
     */
    private var orderId: Long = 0L

    /**
     * Callbacks use postValue, which can be called from any thread; every list change goes through
     * update.
     */
    private val channelHandler = object : ChatManager.ChannelManagementHandler {
        override fun onChannelFrozen() = chatState.postValue(ChatState.FROZEN)
        override fun onMessageDeleted(messageId: Long) = update { removeAll { it.messageId == messageId } }
        // Received and updated messages both upsert. A message that matches a stored one by id
        // replaces it instead of being added again.
        override fun onMessageReceived(message: MessageDomain) = update { upsert(message) }
        override fun onMessageUpdated(message: MessageDomain) = update { upsert(message) }
        override fun onMessagesLost(messages: List<MessageDomain>) = update { messages.forEach { upsert(it) } }
        override fun onMessagesUpdated(messages: List<MessageDomain>) = update { messages.forEach { upsert(it) } }
    }

    private val connectionHandler = object : ChatManager.ConnectionHandler {
        override fun onReconnectFailed() = chatState.postValue(ChatState.CONNECTION_FAIL)
        override fun onReconnectStarted() = chatState.postValue(ChatState.CONNECTING)
        override fun onReconnectSucceeded() = chatState.postValue(ChatState.CONNECTED)
    }

    /** A message is known by its server id, or, while it is being sent, by the id given here. */
    private fun MutableList<MessageDomain>.upsert(message: MessageDomain) {
        // Matches by server id when the incoming message has one other than 0, otherwise by a
        // non-empty internal id. Example: a pending message with id 0 and internal id X is
        // replaced by the send result with id 42 and internal id X, rather than added a second
        // time.
        val index = indexOfFirst {
            (message.messageId != 0L && it.messageId == message.messageId) ||
                it.internalMessageId.isNotEmpty() && it.internalMessageId == message.internalMessageId
        }
        if (index >= 0) set(index, message) else add(message)
        // Re-sorted after every upsert so the list stays oldest first by createdAt; sortBy is
        // stable, so equal times keep their order.
        sortBy { it.createdAt }
    }

    /**
     * Synchronized so changes from the main thread and from callbacks don't interleave on
     * chatMessages. Each call posts a fresh copy, so observers never hold the list being edited.
     */
    @Synchronized
    private fun update(change: MutableList<MessageDomain>.() -> Unit) {
        chatMessages.change()
        messages.postValue(chatMessages.toList())
        // The seen count is the whole list's size, the user's own messages included.
        chatMessagesRepository.setSeenMessagesCount(orderId, chatMessages.size)
    }

    override fun openChat(wrapperInfo: WrapperInfo) {
        orderId = wrapperInfo.orderId
        timeCounter.startChatTime()
        removeNotifications.removeNotifications()
        // Set with value, not postValue, so openChat must be called on the main thread.
        chatState.value = ChatState.CONNECTING
        viewModelScope.launch {
            // null means no user or channel could be found, and the launch ends with
            // CONNECTION_FAIL.
            val (userInfo, channelInfo) = chatOf(wrapperInfo) ?: return@launch failed()
            // A null user means the connection failed; failed(sendBird = true) also logs it.
            user = connectUser.connect(userInfo.userDomain.id, userInfo.token).await()
                ?: return@launch failed(sendBird = true)
            // Only when the WrapperInfo carried a name. chatOf builds the user with an empty name,
            // so a chat opened by order only skips this.
            if (userInfo.userDomain.name.isNotEmpty()) updateUser.updateNickName(userInfo.userDomain.name).await()
            // Listeners go on before the channel is registered and its earlier messages are
            // loaded. upsert's id matching keeps a message that arrives both ways from showing
            // twice.
            registerChannel.listenChannel(Constants.CHANNEL_HANDLER_ID, channelHandler)
            listenConnection.listen(Constants.CHANNEL_HANDLER_ID, connectionHandler)
            typingEvent.listen(object : ChatManager.TypingEventHandler {
                override fun onTypingEventChange(isTyping: Boolean) = riderTyping.postValue(isTyping)
            })
            // The pair tells whether registration worked and whether the channel is frozen. A
            // frozen channel still loads its messages; the fragment only disables the input.
            val (registered, frozen) = registerChannel.register(channelInfo.channelUrl).await()
            if (!registered) return@launch failed(sendBird = true)
            chatState.value = if (frozen) ChatState.FROZEN else ChatState.CONNECTED
            val loaded = getMessages.getPreviousMessages(Long.MAX_VALUE).await()
            // All loaded messages go through a single update, so observers get one list and the
            // seen count is written once.
            update { loaded.forEach { upsert(it) } }
            getMessages.markAsRead()
            // The rider is the first member who is not the connected user. With no such member, or
            // an empty name, the placeholder name is shown.
            val rider = getMember.getMembers().firstOrNull { it.id != user?.id }
            updateToolbarTitle(riderName, rider?.name.orEmpty().ifEmpty { riderCardPlaceholder.riderDefaultName })
            trackOpened(wrapperInfo)
        }
    }

    /** The chat the screen was opened with, or the order's channel when it was opened with the order only. */
    private suspend fun chatOf(wrapperInfo: WrapperInfo): Pair<UserInfo, ChannelInfo>? {
        val userInfo = wrapperInfo.userInfo
        val channelInfo = wrapperInfo.channelInfo
        // Both given by the caller: no fetch is needed.
        if (userInfo != null && channelInfo != null) return Pair(userInfo, channelInfo)
        val channel = getChannelRepo.getChannel(wrapperInfo.orderId).await()
        val channelUrl = channel.channelUrl
        val customerId = channel.customerId
        // A missing url or customer fails the open; the token and channelId may still be null.
        if (channelUrl == null || customerId == null) {
            logServiceFailed(reportHandler, wrapperInfo.orderId, Constants.HURRIER_CHAT, Constants.HURRIER_MESSAGE)
            return null
        }
        // The user is the order's customer with an empty name, which makes openChat skip the
        // nickname update.
        return Pair(UserInfo(UserDomain(customerId, ""), channel.token), ChannelInfo(channelUrl, channel.channelId))
    }

    private fun failed(sendBird: Boolean = false) {
        if (sendBird) logSendBirdFailed(reportHandler)
        // Called from inside the viewModelScope coroutine, which runs on the main dispatcher, so
        // setting value directly is allowed there.
        chatState.value = ChatState.CONNECTION_FAIL
    }

    private suspend fun trackOpened(wrapperInfo: WrapperInfo) {
        // A failed order status only logs; the open event is still sent, with a null order.
        val order = when (val response = chatRepository.getOrderStatus(wrapperInfo.orderId)) {
            is Response.Success -> response.output
            else -> {
                logServiceFailed(reportHandler, wrapperInfo.orderId, Constants.OS_CHAT, Constants.OS_MESSAGE)
                null
            }
        }
        chatTrackingHandler.chatOpened(
            bundleEventOpenDHChat(wrapperInfo.orderId, order, timeCounter, locationDataRepository, wrapperInfo.origin)
        )
    }

    override fun sendMessage(text: String) {
        // Blank text is dropped; anything else is sent trimmed.
        if (text.isBlank()) return
        // A pending copy with id 0 and a fresh random internal id is shown at once. The send
        // result later replaces it through upsert's internal-id match.
        val message = MessageTextDomain(
            messageText = text.trim(),
            messageId = 0L,
            internalMessageId = UUID.randomUUID().toString(),
            createdAt = System.currentTimeMillis(),
            sender = user,
            isMine = true,
            messageState = MessageState(MessageState.STATE.PENDING)
        )
        update { upsert(message) }
        // Sending ends the user's typing indicator.
        typingState.endTyping()
        // The callback uses update and postValue, so it can run on any thread. A frozen flag from
        // the send switches the screen to FROZEN.
        sendMessage.send(message) { result, _, frozen ->
            update { upsert(result) }
            if (frozen) chatState.postValue(ChatState.FROZEN)
        }
    }

    override fun onTyping(isTyping: Boolean) {
        if (isTyping) typingState.startTyping() else typingState.endTyping()
    }

    override fun closeChat() {
        // The event carries the order, the current time in milliseconds as text and the seconds
        // counted since startChatTime.
        chatTrackingHandler.chatClosed(
            BundleEventChatClosed(orderId, "", "", System.currentTimeMillis().toString(), timeCounter.getSecondsInChat())
        )
        removeListeners.remove()
        disconnectUser.discconect()
    }
}
