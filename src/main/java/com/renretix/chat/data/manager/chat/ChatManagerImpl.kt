/*
 * Connects a user to the SendBird chat service, or to the ChatDI.gccChatModule when the DH flag is
 * set, and tracks one active group channel at a time. registerToGroupChannel sets
 * activeGroupChannel. addChannelHandler then filters SDK events by that channel's URL, maps each
 * UserMessage to BothMessages and caches it in messagesList before handing the domain model to the
 * registered handler. sendUserMessageText either sends at once or puts the message in a FIFO
 * pending queue. The queue is drained one head at a time: sendPendingMessages resends the head,
 * and a successful send calls sendPendingMessages again. Connect calls first await disconnectJob,
 * so a reconnect never overlaps a teardown that is still running.
 */
package com.renretix.chat.data.manager.chat

import com.taltedex.customerchat.data.chat.common.model.UserInfo
import com.renretix.chat.commons.Constants
import com.renretix.chat.data.manager.ChatDHInitializer
import com.renretix.chat.data.manager.ChatInitializer
import com.renretix.chat.data.mapper.Mapper
import com.renretix.chat.data.mapper.MapperFactory
import com.renretix.chat.data.model.backbone.BothMessages
import com.renretix.chat.data.model.domain.MemberDomain
import com.renretix.chat.data.model.domain.MessageDomain
import com.renretix.chat.data.model.domain.MessageState
import com.renretix.chat.data.model.domain.MessageTextDomain
import com.renretix.chat.data.model.domain.UserDomain
import com.renretix.chat.di.ChatDI
import com.renretix.chat.kotlinextensions.asyncIO
import com.renretix.chat.utils.ChatConnectionException
import com.renretix.chat.utils.ChatFlagsRepository
import com.renretix.commons.properties.AppProperties
import com.renretix.commons.util.extensions.toNotNullable
import com.renretix.models.extensions.empty
import com.sendbird.android.ApplicationUserListQuery
import com.sendbird.android.BaseChannel
import com.sendbird.android.BaseMessage
import com.sendbird.android.GroupChannel
import com.sendbird.android.Member
import com.sendbird.android.SendBird
import com.sendbird.android.SendBirdException
import com.sendbird.android.User
import com.sendbird.android.UserListQuery
import com.sendbird.android.UserMessage

import java.util.ArrayDeque

import kotlin.reflect.KClass

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay

/**
 * The two initializers are used only in init, where exactly one of them is run; they are not
 * stored.
 */
class ChatManagerImpl(
    chatInitializer: ChatInitializer,
    chatDHInitializer: ChatDHInitializer,
    private val appProperties: AppProperties,
    private val chatFlagsRepository: ChatFlagsRepository
) : ChatManager {

    /**
     * Channel that every channel event, fetch and send is checked against. It is null until
     * registerToGroupChannel returns, and while it is null, sends are queued and fetches report
     * empty lists.
     */
    private var activeGroupChannel: GroupChannel? = null
    /**
     * Kept so removeListeners can unregister the channel handler that was registered last.
     */
    private var channelHandlerId: String? = null
    /**
     * Only the most recent connection handler id is kept, so removeListeners unregisters just that
     * one.
     */
    private var connectionHandlerId: String? = null
    private var handlerTypingEvent: ChatManager.TypingEventHandler? = null
    /**
     * Written from SDK callbacks, from coroutines and from send paths; sendPendingMessages and
     * sendUserMessageText read it to decide between sending and queueing.
     */
    @Volatile
    private var hasConnection: Boolean = false
    /**
     * Cache of mapped messages keyed by messageId. It is used to skip already known messages when
     * fetching lost ones and to recompute states on read receipts.
     */
    private var messagesList: HashMap<Long, BothMessages>
    @Volatile
    private var pendingMessagesList: ArrayDeque<MessageDomain>
    private var token = String.empty()
    private var user: User? = null
    /**
     * Created lazily and reused, so repeated getUsers calls page through results with next().
     * Disconnect sets it to null, so the next session starts from the first page.
     */
    private var userListQuery: ApplicationUserListQuery? = null
    private var handler: ChatManager.ChannelManagementHandler? = null

    @Volatile
    private var disconnectJob: Deferred<Unit>? = null

    @Volatile
    private var resendInFlight: Boolean = false

    init {
        // The flag is read once at construction, so toggling it later does not switch the
        // initializer for this instance.
        if (chatFlagsRepository.getDHChatEnable()) chatDHInitializer.init()
        else chatInitializer.init()
        messagesList = HashMap()
        pendingMessagesList = ArrayDeque()
    }

    // Looks up the mapper registered in MapperFactory for the given source and target types.
    private fun <T : Any, V : Any> getMapperFor(from: KClass<T>, to: KClass<V>): Mapper<T, V> {
        // The key is the exact pair of KClasses, so a mapper registered for a supertype is not
        // found. A missing pair makes require throw IllegalArgumentException with the given
        // message.
        val key = Pair(from, to)
        require(MapperFactory.dictionary.containsKey(key)) { "Missing mapper for $from to $to" }
        @Suppress("UNCHECKED_CAST")
        return MapperFactory.dictionary[key] as Mapper<T, V>
    }

    private fun addIfNotAdded(messageDomain: MessageDomain) {
        // Uses MessageDomain equality, so queueing the same failed message twice keeps a single
        // entry.
        if (!pendingMessagesList.contains(messageDomain)) {
            pendingMessagesList.offerLast(messageDomain)
        }
    }

    @Synchronized
    private fun addUserMessage(message: BothMessages) {
        // An existing entry with the same id is overwritten, so an updated or re-fetched message
        // replaces the older copy.
        messagesList[message.messageDomain.messageId] = message
    }

    /**
     * Each element takes the lock separately; the whole list is not added atomically.
     */
    private fun addUserMessage(messages: List<BothMessages>) {
        messages.forEach { addUserMessage(it) }
    }

    @Synchronized
    private fun applyReadReceiptUpdated() {
        // Remaps every cached message and keeps only those whose state changed. isMessageUpdated
        // writes the new state into the cached object, so a message is reported once per change.
        // Example: three cached messages where one moved from delivered to read yields a
        // one-element list.
        val listUpdateMessage = messagesList.values
            .filter { isMessageUpdated(it) }
            .map { it.messageDomain }

        handler?.onMessagesUpdated(listUpdateMessage)
    }

    private fun clearPendingMessages() {
        pendingMessagesList.clear()
    }

    /**
     * Fetches up to 60 user messages older than Long.MAX_VALUE, which means the most recent ones,
     * with isInclusive false and no custom type filter. It reports only messages not already
     * cached through onMessagesLost. On an SDK error nothing is reported.
     */
    private fun getLostMessages(reverse: Boolean) {
        activeGroupChannel?.getPreviousMessagesByTimestamp(
            Long.MAX_VALUE,
            false,
            60,
            reverse,
            BaseChannel.MessageTypeFilter.USER,
            null,
            object : BaseChannel.GetMessagesHandler {
                override fun onResult(list: List<BaseMessage>?, e: SendBirdException?) {
                    if (e == null) {
                        val arrayList: MutableList<MessageDomain> = ArrayList()
                        @Suppress("UNCHECKED_CAST")
                        val userMessages = (list as? MutableList<UserMessage>) ?: mutableListOf()
                        val extras = listOf(user, activeGroupChannel)
                        val mapper = getMapperFor(UserMessage::class, BothMessages::class)
                        userMessages
                            .map { mapper.map(it, extras) }
                            .forEach { message ->
                                if (!messagesList.containsKey(message.userMessage.messageId)) {
                                    addUserMessage(message)
                                    arrayList.add(message.messageDomain)
                                }
                            }
                        handler?.onMessagesLost(arrayList)
                    }
                }
            }
        )
    }

    private fun initApplicationUserListQuery() {
        if (userListQuery == null) {
            userListQuery = SendBird.createApplicationUserListQuery()
        }
    }

    /**
     * With no active channel the right side is null, so no channel matches and every event is
     * ignored.
     */
    private fun isActiveChannel(otherChannel: BaseChannel): Boolean =
        otherChannel.url == activeGroupChannel?.url

    /**
     * Remaps the stored SDK message with the current user and channel as extras, and compares only
     * messageState. A difference is copied into the cached domain object, and true is returned.
     */
    private fun isMessageUpdated(messages: BothMessages): Boolean {
        var updated = false
        val messageUpdated: MessageDomain =
            getMapperFor(UserMessage::class, MessageDomain::class)
                .map(messages.userMessage, listOf(user, activeGroupChannel))

        if (messages.messageDomain.messageState != messageUpdated.messageState) {
            messages.messageDomain.messageState = messageUpdated.messageState
            updated = true
        }

        return updated
    }

    private fun onConnectionStateOpen() {
        // Set first because sendPendingMessages sends nothing while hasConnection is false. The
        // queue is drained before lost messages are fetched.
        hasConnection = true
        sendPendingMessages()
        getLostMessages(false)
    }

    /**
     * Four outcomes. A resend that succeeds is reported as updated, cached and removed from the
     * queue head. A resend that fails changes nothing, so the message stays at the head. A fresh
     * send that succeeds is cached. A fresh send that fails is marked PENDING and queued. Any
     * success moves on to the next head: with queue [A, B], a successful resend of A polls A and
     * then resends B.
     */
    private fun onResultSendUserMessage(
        sendMessage: MessageDomain,
        userMessage: UserMessage,
        sendSuccessful: Boolean,
        isResend: Boolean
    ): MessageDomain {
        val message = getMapperFor(UserMessage::class, BothMessages::class)
            .map(
                userMessage,
                listOf(
                    user, activeGroupChannel
                )
            )
        // The mapper builds a new domain object, so the caller's internalMessageId is copied over
        // to let callers match the result to their local message.
        message.messageDomain.internalMessageId = sendMessage.internalMessageId
        val messageDomain = message.messageDomain
        if (isResend) {
            if (sendSuccessful) {
                updateStateMessage(messageDomain)
                addUserMessage(message)
                // Removes the head, which is the item sendPendingMessages picked with peek() for
                // this resend.
                pendingMessagesList.poll()
            }
        } else if (sendSuccessful) {
            addUserMessage(message)
        } else {
            messageDomain.messageState.state = MessageState.STATE.PENDING
            addIfNotAdded(messageDomain)
        }

        if (sendSuccessful) {
            // Continues draining the queue only after a success; after a failure the queue waits
            // for the next connection-open signal.
            sendPendingMessages()
        }

        return messageDomain
    }

    @Synchronized
    private fun resendUserMessageText(
        messageTextDomain: MessageTextDomain,
        callback: ((MessageDomain, Boolean, Boolean) -> Unit)? = null
    ) {
        // Same send path with isResend true, which bypasses the "queue not empty" check and uses
        // the resend branches of onResultSendUserMessage.
        sendUserMessageText(messageTextDomain, true, callback)
    }

    /**
     * Turns the SDK callback into a Deferred. It always completes, and on failure it carries the
     * exception instead of throwing, so the caller checks sendBirdException.
     */
    private fun sendBirdConnectAsync(userId: String, token: String?): Deferred<ConnectResult> {
        val deferred = CompletableDeferred<ConnectResult>()
        SendBird.connect(userId, token, object : SendBird.ConnectHandler {
            override fun onConnected(user: User?, e: SendBirdException?) {
                deferred.complete(ConnectResult(user, e))
            }
        })
        return deferred
    }

    /**
     * Completes only with true, once onDisconnected fires; there is no failure value.
     */
    private fun sendBirdDisconnectAsync(): Deferred<Boolean> {
        val deferred = CompletableDeferred<Boolean>()
        SendBird.disconnect(object : SendBird.DisconnectHandler {
            override fun onDisconnected() {
                deferred.complete(true)
            }
        })
        return deferred
    }

    @Synchronized
    private fun sendPendingMessages() {
        // Resends only the head, and only when it is a MessageTextDomain. Other head types are
        // left in place and nothing is sent.
        if (hasConnection && pendingMessagesList.isNotEmpty()) {
            val messageDomain = pendingMessagesList.peek()
            if (messageDomain is MessageTextDomain) {
                resendUserMessageText(messageDomain)
            }
        }
    }

    @Synchronized
    private fun updateStateMessage(message: MessageDomain) {
        handler?.onMessagesUpdated(listOf(message))
    }

    override fun addChannelHandler(
        channelHandlerId: String,
        handler: ChatManager.ChannelManagementHandler
    ) {
        // Drops the previously registered channel and connection handlers and clears the pending
        // queue before registering, so at most one channel handler from this instance is active.
        removeListeners()
        this.channelHandlerId = channelHandlerId
        this.handler = handler

        SendBird.addChannelHandler(
            channelHandlerId,
            object : SendBird.ChannelHandler() {
                override fun onChannelFrozen(channel: BaseChannel) {
                    if (isActiveChannel(channel)) handler.onChannelFrozen()
                }

                override fun onMessageDeleted(baseChannel: BaseChannel, msgId: Long) {
                    if (isActiveChannel(baseChannel)) {
                        // Removed from the cache so that later read-receipt and lost-message
                        // checks no longer consider it.
                        messagesList.remove(msgId)
                        handler.onMessageDeleted(msgId)
                    }
                }

                override fun onMessageReceived(baseChannel: BaseChannel, baseMessage: BaseMessage) {
                    if (isActiveChannel(baseChannel) && baseMessage is UserMessage) {
                        val message = getMapperFor(UserMessage::class, BothMessages::class)
                            .map(
                                baseMessage,
                                listOf(
                                    user,
                                    activeGroupChannel
                                )
                            )
                        addUserMessage(message)
                        handler.onMessageReceived(message.messageDomain)
                        // A received message is treated as a sign that the connection is open. It
                        // sets hasConnection, resends the queue head and fetches messages missed
                        // in the meantime.
                        onConnectionStateOpen()
                    }
                }

                override fun onMessageUpdated(baseChannel: BaseChannel, baseMessage: BaseMessage) {
                    if (isActiveChannel(baseChannel) && baseMessage is UserMessage) {
                        val message = getMapperFor(UserMessage::class, BothMessages::class)
                            .map(
                                baseMessage,
                                listOf(
                                    user,
                                    activeGroupChannel
                                )
                            )
                        addUserMessage(message)
                        handler.onMessageUpdated(message.messageDomain)
                    }
                }

                override fun onReadReceiptUpdated(channel: GroupChannel) {
                    // Recomputes states for all cached messages, since a receipt can change the
                    // read state of many messages at once.
                    if (isActiveChannel(channel)) applyReadReceiptUpdated()
                }

                override fun onTypingStatusUpdated(channel: GroupChannel) {
                    if (isActiveChannel(channel)) {
                        // Reports typing as true while at least one member is typing.
                        handlerTypingEvent?.onTypingEventChange(channel.typingMembers.isNotEmpty())
                    }
                }
            }
        )
    }

    @Synchronized
    override fun connectUser(userId: String, token: String?, callback: (UserDomain?) -> Unit) {
        asyncIO {
            // Waits for any disconnect still in progress before connecting.
            disconnectJob?.await()
            sendBirdConnectAsync(userId, token).await().let { result ->
                hasConnection = result.sendBirdException == null
                result.sendBirdException?.printStackTrace()
                // On success the exception is null, so the string template stores the text "null".
                ChatConnectionException.exceptionCode = "${result.sendBirdException?.code}"
                user = result.user
                SendBird.setAutoBackgroundDetection(true)

                // The callback receives null when the SDK returned no user; otherwise it receives
                // the mapped UserDomain.
                callback(
                    user?.let { currentUser ->
                        getMapperFor(User::class, UserDomain::class)
                            .map(currentUser, null)
                    }
                )
            }
        }
    }

    @Synchronized
    override fun connectUserDH(userId: String, token: String?) {
        asyncIO {
            disconnectJob?.await()

            // In the DH path hasConnection is set only by these two result lambdas, and no user is
            // stored or mapped.
            ChatDI.gccChatModule.registerUser(
                UserInfo(userId, null, token),
                {
                    hasConnection = true
                },
                {
                    hasConnection = false
                    it.printStackTrace()
                }
            )
        }
    }

    @Synchronized
    override fun disconnectUser(callback: (Boolean) -> Unit) {
        disconnectJob = asyncIO {
            // The deferred completes with true once SendBird reports the disconnection
            hasConnection = !sendBirdDisconnectAsync().await()
            userListQuery = null
            removeListeners()
            user = null
            SendBird.setAutoBackgroundDetection(false)

            // The caller is notified before the 500 ms delay, so connection handlers are removed
            // only afterwards; a connect started in that window still waits on this job.
            callback(true)
            delay(500L)
            SendBird.removeAllConnectionHandlers()
        }
    }

    override fun disconnectUserDH(callback: (Boolean) -> Unit) {

        // Unlike disconnectUser, the DH path does not remove listeners or change background
        // detection.
        disconnectJob = asyncIO {
            ChatDI.gccChatModule.disconnect()
            hasConnection = false
            userListQuery = null
            user = null
            callback(true)
            delay(500L)
        }
    }

    override fun endTyping() {
        activeGroupChannel?.endTyping()
    }

    override fun getMembers(): List<MemberDomain> {
        // Returns an empty list when there is no active channel or its members are null.
        return activeGroupChannel?.members?.let { members ->
            val mapperMember: Mapper<Member, MemberDomain> =
                getMapperFor(Member::class, MemberDomain::class)

            members.map { member -> mapperMember.map(member, null) }
        } ?: listOf()
    }

    @Synchronized
    override fun getNextMessagesText(
        timeStamp: Long,
        isInclusive: Boolean,
        prevResultSize: Int,
        reverse: Boolean,
        customType: String?,
        handler: ChatManager.MessageManagementHandler
    ) {
        // The elvis branch runs only when activeGroupChannel is null. An SDK error leaves
        // messageList null, which is also reported as an empty list, and e is not checked.
        activeGroupChannel?.getNextMessagesByTimestamp(
            timeStamp,
            isInclusive,
            prevResultSize,
            reverse,
            BaseChannel.MessageTypeFilter.USER,
            customType,
            object : BaseChannel.GetMessagesHandler {
                override fun onResult(
                    messageList: List<BaseMessage>?,
                    e: SendBirdException?
                ) {
                    @Suppress("UNCHECKED_CAST")
                    val userMessages = (messageList as? MutableList<UserMessage>) ?: mutableListOf()
                    val extras = listOf(user, activeGroupChannel)
                    val mapper = getMapperFor(UserMessage::class, BothMessages::class)
                    val messages = userMessages.map { mapper.map(it, extras) }
                    // Cached so that later read-receipt updates and lost-message checks include
                    // these messages.
                    addUserMessage(messages)
                    handler.onNextMessagesReceived(
                        messages.map { it.messageDomain }
                    )
                }
            }
        ) ?: handler.onNextMessagesReceived(listOf())
    }

    @Synchronized
    override fun getPreviousMessagesText(
        timeStamp: Long,
        isInclusive: Boolean,
        prevResultSize: Int,
        reverse: Boolean,
        customType: String?,
        handler: ChatManager.MessageManagementHandler
    ) {
        // Same flow as getNextMessagesText, but fetches messages before timeStamp and reports them
        // through onPreviousMessagesReceived.
        activeGroupChannel?.getPreviousMessagesByTimestamp(
            timeStamp,
            isInclusive,
            prevResultSize,
            reverse,
            BaseChannel.MessageTypeFilter.USER,
            customType,
            object : BaseChannel.GetMessagesHandler {
                override fun onResult(
                    messageList: List<BaseMessage>?,
                    e: SendBirdException?
                ) {
                    @Suppress("UNCHECKED_CAST")
                    val userMessages = (messageList as? MutableList<UserMessage>) ?: mutableListOf()
                    val extras = listOf(user, activeGroupChannel)
                    val mapper = getMapperFor(UserMessage::class, BothMessages::class)
                    val messages = userMessages.map { mapper.map(it, extras) }
                    addUserMessage(messages)
                    handler.onPreviousMessagesReceived(messages.map { it.messageDomain })
                }
            }
        ) ?: handler.onPreviousMessagesReceived(listOf())
    }

    @Synchronized
    override fun getUsers(limit: Int, callback: (List<UserDomain>) -> Unit) {
        initApplicationUserListQuery()

        userListQuery?.setLimit(limit)
        userListQuery?.next(object : UserListQuery.UserListQueryResultHandler {
            override fun onResult(list: MutableList<User>, e: SendBirdException?) {
                if (e == null) {
                    // Removes the signed-in user from the result. The break right after the
                    // removal keeps the for-each iterator from being advanced over the changed
                    // list, which would throw ConcurrentModificationException.
                    for (user in list) {
                        if (user.userId == SendBird.getCurrentUser().userId) {
                            list.remove(user)
                            break
                        }
                    }
                    val mapper = getMapperFor(User::class, UserDomain::class)
                    callback(
                        list.map { user ->
                            mapper.map(user, null)
                        }
                    )
                } else {
                    // An error is reported as an empty list, not as a failure.
                    callback(listOf())
                }
            }
        })
    }

    override fun hasConnection(): Boolean =
        hasConnection

    /**
     * False when no query has been created yet.
     */
    override fun isLoadingUsers(): Boolean =
        userListQuery?.isLoading ?: false

    override fun listenConnection(connectionHandlerId: String, handler: ChatManager.ConnectionHandler) {
        this.connectionHandlerId = connectionHandlerId
        SendBird.addConnectionHandler(
            connectionHandlerId,
            object : SendBird.ConnectionHandler {
                override fun onReconnectFailed() {
                    // Cleared so that sends are queued until a reconnect succeeds.
                    hasConnection = false
                    handler.onReconnectFailed()
                }

                override fun onReconnectStarted() {
                    handler.onReconnectStarted()
                    hasConnection = false
                }

                override fun onReconnectSucceeded() {
                    handler.onReconnectSucceeded()
                    // Sets hasConnection, resends the queue head and fetches messages missed
                    // during the outage.
                    onConnectionStateOpen()
                }
            }
        )
    }

    override fun listenTypingEvent(handler: ChatManager.TypingEventHandler) {
        handlerTypingEvent = handler
    }

    override fun markAsRead() {
        activeGroupChannel?.markAsRead()
    }

    override fun registerPushTokenForCurrentUser(token: String, callback: (Boolean) -> Unit) {
        this.token = token
        // The "google" flavor registers through the default push API; any other flavor uses
        // SendBird.HMS.
        if (appProperties.getSolidityFlavor() == GOOGLE_SOLIDITY) {
            SendBird.registerPushTokenForCurrentUser(
                token,
                object : SendBird.RegisterPushTokenWithStatusHandler {
                    override fun onRegistered(
                        status: SendBird.PushTokenRegistrationStatus?,
                        e: SendBirdException?
                    ) {
                        callback(e == null)
                    }
                }
            )
        } else {
            SendBird.HMS.registerPushTokenForCurrentUser(
                token,
                object : SendBird.RegisterPushTokenWithStatusHandler {
                    override fun onRegistered(
                        status: SendBird.PushTokenRegistrationStatus?,
                        e: SendBirdException?
                    ) {
                        callback(e == null)
                    }
                }
            )
        }
    }

    override fun registerPushTokenForCurrentUserDH(token: String, callback: (Boolean) -> Unit) {
        this.token = token
        // Success is reported when the module's callback argument is null.
        ChatDI.gccChatModule.registerToken(token) { callback(it == null) }
    }

    override fun registerToGroupChannel(channelUrl: String, callback: (Boolean, Boolean) -> Unit) {
        // Clears the queue before switching channels, so messages queued for the previous channel
        // are not sent into the new one.
        clearPendingMessages()
        GroupChannel.getChannel(channelUrl, object : GroupChannel.GroupChannelGetHandler {
            override fun onResult(groupChannel: GroupChannel?, e: SendBirdException?) {
                // Assigned even when the lookup fails, in which case it becomes null and sends
                // start queueing.
                activeGroupChannel = groupChannel
                callback(e == null, groupChannel?.isFrozen.toNotNullable())
            }
        })
    }

    override fun removeListeners() {
        SendBird.removeConnectionHandler(connectionHandlerId)
        SendBird.removeChannelHandler(channelHandlerId)
        clearPendingMessages()
    }

    @Synchronized
    override fun sendUserMessageText(
        messageTextDomain: MessageTextDomain,
        isResend: Boolean,
        callback: ((MessageDomain, Boolean, Boolean) -> Unit)?
    ) {
        // Queues the message when there is no channel, no connection, or when a fresh message
        // arrives while the queue is non-empty. Example: with A pending, a fresh send of B is
        // queued behind A, so it cannot overtake A.
        if (
            activeGroupChannel == null ||
            !hasConnection() ||
            (!isResend && pendingMessagesList.isNotEmpty())
        ) {
            messageTextDomain.messageState.state = MessageState.STATE.PENDING
            // The callback is invoked with sendSuccessful false and frozen false.
            callback?.invoke(messageTextDomain, false, false)
            addIfNotAdded(messageTextDomain)

            // If the SDK reports OPEN while hasConnection is false, this kicks off the drain.
            // Resends and in-flight resends are excluded so the same head is not resent twice.
            if (SendBird.ConnectionState.OPEN == SendBird.getConnectionState() && !isResend && !resendInFlight) {
                onConnectionStateOpen()
            }
        } else {
            // Set before sending, so a fresh send during the network round trip does not start
            // another resend.
            if (isResend) resendInFlight = true
            activeGroupChannel?.sendUserMessage(
                messageTextDomain.messageText,
                object : BaseChannel.SendUserMessageHandler {
                    override fun onSent(message: UserMessage, e: SendBirdException?) {
                        if (isResend) resendInFlight = false
                        val sendSuccessful: Boolean = e == null
                        val result =
                            onResultSendUserMessage(messageTextDomain, message, sendSuccessful, isResend)
                        // The third argument is true only when the send failed because the channel is frozen.
                        callback?.invoke(result, sendSuccessful, e != null && e.code == Constants.CHANNEL_FROZEN)
                    }
                }
            )
        }
    }

    override fun startTyping() {
        activeGroupChannel?.startTyping()
    }

    override fun unregisterFromPushes(token: String, callback: (Boolean) -> Unit) {
        if (appProperties.getSolidityFlavor() == GOOGLE_SOLIDITY) {
            SendBird.unregisterPushTokenForCurrentUser(
                token,
                object : SendBird.UnregisterPushTokenHandler {
                    override fun onUnregistered(e: SendBirdException?) {
                        callback(e == null)
                    }
                }
            )
        } else {
            SendBird.HMS.unregisterPushTokenForCurrentUser(
                token,
                object : SendBird.UnregisterPushTokenHandler {
                    override fun onUnregistered(e: SendBirdException?) {
                        callback(e == null)
                    }
                }
            )
        }
    }

    override fun unregisterFromPushesDH(callback: (Boolean) -> Unit) {
        // The callback receives false from the first lambda and true from the second.
        ChatDI.gccChatModule.unregisterPush(
            {
                callback(false)
            },
            {
                callback(true)
            }
        )
    }

    override fun updateCurrentUserInfo(userNickname: String, callback: (Boolean) -> Unit) {
        SendBird.updateCurrentUserInfo(userNickname, null, object : SendBird.UserInfoUpdateHandler {
            override fun onUpdated(e: SendBirdException?) {
                callback(e == null)
            }
        })
    }

    companion object {
        /**
         * Compared with appProperties.getSolidityFlavor() to choose the push registration API.
         */
        private const val GOOGLE_SOLIDITY: String = "google"
    }

    /**
     * Holds both values of the SDK's connect callback, so they can be passed through a single
     * Deferred.
     */
    data class ConnectResult(
        var user: User?,
        var sendBirdException: SendBirdException?,
    )
}
