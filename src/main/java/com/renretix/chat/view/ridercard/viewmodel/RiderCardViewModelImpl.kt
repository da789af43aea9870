/*
 * Drives the rider card. isChatEnable reads the chat flag. getOrderStatus loads the order's
 * business and shop, then its channel, publishes the api key, customer and token, and either marks
 * the card connected when the DH chat flag is on or connects and registers the channel itself. The
 * chat icon shows only while both chatEnabled and connected hold, so it needs both calls to have
 * succeeded. The disconnect calls clear connected, so isEnabledChatIcon is false until
 * getOrderStatus connects again.
 */
package com.renretix.chat.view.ridercard.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renretix.chat.commons.Constants
import com.renretix.chat.data.model.domain.ChannelInfo
import com.renretix.chat.data.model.domain.ChatInfo
import com.renretix.chat.data.model.domain.UserDomain
import com.renretix.chat.data.model.domain.UserInfo
import com.renretix.chat.data.model.response.ChannelResponse
import com.renretix.chat.data.usecase.chat.ConnectUser
import com.renretix.chat.data.usecase.chat.DisconnectUser
import com.renretix.chat.data.usecase.chat.GetMember
import com.renretix.chat.data.usecase.chat.GetUnreadMessagesCount
import com.renretix.chat.data.usecase.chat.RegisterChannel
import com.renretix.chat.data.usecase.chat.RegisterPushNotification
import com.renretix.chat.data.usecase.event.ChatTrackingHandler
import com.renretix.chat.data.usecase.event.QrTrackingHandler
import com.renretix.chat.data.usecase.event.TimeCounter
import com.renretix.chat.di.ChatDI
import com.renretix.chat.services.repositories.channel.GetChannelRepo
import com.renretix.chat.services.repositories.chat.ChatRepository
import com.renretix.chat.services.repositories.flag.FlagsRepository
import com.renretix.chat.utils.ChatFlagsRepository
import com.renretix.chat.utils.logSendBirdFailed
import com.renretix.chat.utils.logServiceFailed
import com.renretix.logger.businesslogic.report.ReportHandlerInterface
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.models.response.Response
import kotlinx.coroutines.launch

/**
 * Opens the order's chat for the card: the order's vertical and shop, its channel (the api key,
 * customer and token the fragment hands to the chat's configuration before connecting), then the
 * connection, the channel and its unread messages.
 */
class RiderCardViewModelImpl(
    private val getChannelRepo: GetChannelRepo,
    private val connectUser: ConnectUser,
    private val disconnectUser: DisconnectUser,
    private val registerPushNotification: RegisterPushNotification,
    private val registerChannel: RegisterChannel,
    private val getMember: GetMember,
    private val getUnreadMessagesCount: GetUnreadMessagesCount,
    private val chatTrackingHandler: ChatTrackingHandler,
    private val chatRepository: ChatRepository,
    private val riderCardPlaceholder: RiderCardPlaceholder,
    private val flagsRepository: FlagsRepository,
    private val timeCounter: TimeCounter,
    private val locationDataRepository: LocationDataRepository,
    private val qrTrackingHandler: QrTrackingHandler,
    private val reportHandler: ReportHandlerInterface,
    private val chatFlagsRepository: ChatFlagsRepository
) : RiderCardViewModel() {

    override val startChat = MutableLiveData<BundleCardInfo>()
    override val showMap = MutableLiveData<Long>()
    override val showChatIcon = MutableLiveData<Boolean>()
    override val showChatModal = MutableLiveData<Boolean>()
    override val businessType = MutableLiveData<String>()
    override val shopId = MutableLiveData<Long>()
    override val chatApiKey = MutableLiveData<String>()
    override val customerId = MutableLiveData<String>()
    override val channelToken = MutableLiveData<String>()
    override val showQrScanner = MutableLiveData<Boolean>()
    override val state = MutableLiveData<State>()

    /**
     * Set by isChatEnable from the flag; half of the icon condition.
     */
    private var chatEnabled = false
    /**
     * Set by getOrderStatus or connectSendBird and cleared by both disconnect calls; the other
     * half of the icon condition.
     */
    private var connected = false
    private var orderId = 0L
    /**
     * The last channel with a url and a customer; onChatClick builds the chat screen's data from
     * it.
     */
    private var channel: ChannelResponse? = null
    private var unreadMessages = 0

    /**
     * isChatEnable and getOrderStatus both update the icon when their own step ends, so whichever
     * finishes last decides what shows.
     */
    override fun isChatEnable() {
        viewModelScope.launch {
            chatEnabled = flagsRepository.isChatEnabled()
            showChatIcon.value = isEnabledChatIcon()
        }
    }

    override fun getOrderStatus(orderId: Long, enableMapIcon: Boolean, pushEnable: Int) {
        this.orderId = orderId
        // Set with value, so getOrderStatus must be called on the main thread.
        state.value = State.CONNECTING
        viewModelScope.launch {
            // A failed order status only logs. businessType and shopId keep their earlier values,
            // and the channel is still fetched.
            when (val order = chatRepository.getOrderStatus(orderId)) {
                is Response.Success -> {
                    businessType.value = order.output.business.orEmpty()
                    // The shop is 0 when the order has no vendor.
                    shopId.value = order.output.vendor?.id ?: 0L
                }
                else -> logServiceFailed(reportHandler, orderId, Constants.OS_CHAT, Constants.OS_MESSAGE)
            }
            val response = getChannelRepo.getChannel(orderId).await()
            val channelUrl = response.channelUrl
            val customer = response.customerId
            // Without a url or customer the card fails and channel is not updated. onChatClick
            // then shows the disabled notice, unless an earlier call left a channel and connected
            // behind.
            if (channelUrl == null || customer == null) {
                logServiceFailed(reportHandler, orderId, Constants.HURRIER_CHAT, Constants.HURRIER_MESSAGE)
                state.value = State.CONNECTION_FAIL
                return@launch
            }
            channel = response
            // A null appId or token is published as an empty string.
            chatApiKey.value = response.appId.orEmpty()
            customerId.value = customer
            channelToken.value = response.token.orEmpty()
            // With the DH chat flag on, the card counts as connected without connecting here.
            if (chatFlagsRepository.getDHChatEnable()) {
                connected = true
                state.value = State.SUCCESSFUL_CONNECT
            } else {
                connectSendBird(customer, response.token, channelUrl, pushEnable)
            }
            // Runs after either path, including a failed connectSendBird, where connected stays
            // false and the icon stays hidden.
            showChatIcon.value = isEnabledChatIcon()
        }
    }

    private suspend fun connectSendBird(customer: String, token: String?, channelUrl: String, pushEnable: Int) {
        // A null user from connect is the failure case; the channel is then not registered.
        if (connectUser.connect(customer, token).await() == null) {
            logSendBirdFailed(reportHandler)
            state.value = State.CONNECTION_FAIL
            return
        }
        // Chat push is registered only when pushEnable is NOTIFICATION_ID_1.
        if (pushEnable == Constants.NOTIFICATION_ID_1) registerPushNotification.registerSendBirdChatPush().await()
        // The frozen flag is ignored, so a frozen channel still counts as connected.
        val (registered, _) = registerChannel.register(channelUrl).await()
        connected = registered
        // The unread count is fetched even when registration failed; the state is set only after
        // it.
        unreadMessages = getUnreadMessagesCount.getUnreadMessagesCount(channelUrl).await()
        state.value = if (registered) State.SUCCESSFUL_CONNECT else State.CONNECTION_FAIL
    }

    /** The card's chat entry: the chat screen when it can be opened, the "chat disabled" notice otherwise. */
    override fun onChatClick() {
        val response = channel
        // The notice also shows while the icon is hidden, for example before getOrderStatus has
        // stored a channel.
        if (!isEnabledChatIcon() || response?.channelUrl == null) {
            showChatModal.value = true
            return
        }
        // The rider name is the first member other than the customer, then the channel's
        // riderName, then the placeholder. An empty member name is used as is; only a missing
        // member or a null name falls through.
        val riderName = getMember.getMembers().firstOrNull { it.id != response.customerId }?.name
            ?: response.riderName ?: riderCardPlaceholder.riderDefaultName
        startChat.value = BundleCardInfo(
            orderId = orderId,
            chatInfo = ChatInfo(),
            channelInfo = ChannelInfo(response.channelUrl, response.channelId),
            userInfo = UserInfo(UserDomain(response.customerId.orEmpty(), ""), response.token),
            riderName = riderName,
            origin = Constants.ORIGIN_CHAT_SCREEN
        )
    }

    override fun onMapClick() {
        showMap.value = orderId
    }

    override fun onQrPayClick() {
        // The click is tracked before the scanner is requested.
        qrTrackingHandler.qrPayClicked(orderId)
        showQrScanner.value = true
    }

    override fun disconnectChat() {
        connected = false
        // Clearing connected first makes isEnabledChatIcon false straight away; showChatIcon
        // itself is not updated here.
        disconnectUser.discconect()
    }

    override fun disconnectDHChat() {
        connected = false
        // The DH chat is disconnected through ChatDI's module rather than DisconnectUser.
        ChatDI.gccChatModule.disconnect()
    }

    override fun isEnabledChatIcon(): Boolean = chatEnabled && connected

    override fun handleChatIconVisibility(isEnable: Boolean) {
        // Sets the icon's visibility directly, regardless of chatEnabled and connected; a later
        // isChatEnable or getOrderStatus overwrites it.
        showChatIcon.value = isEnable
    }
}
