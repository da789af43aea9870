/*
 * Shows the rider card for an order and turns the streams of a RiderCardViewModel into UI actions:
 * opening chat, the order map, the QR flow and a chat-disabled dialog. onViewCreated registers
 * every observer, makes the fragment the ChatProvider's widget listener, reads the order id and
 * icon flags from ChatProvider, and then asks the view model for the order status. A flag from
 * ChatFlagsRepository picks the chat backend (the gccChatModule chat or UserChatActivity) for
 * connecting, opening and disconnecting alike. The API key, customer id and token are written into
 * the ChatConfigurations from the root scope. A performance trace starts when the layout id is
 * requested and stops at the first failed or successful connection.
 */
package com.renretix.chat.view.ridercard.view

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.taltedex.customerchat.data.chat.common.model.DeliveryInfo
import com.taltedex.customerchat.data.chat.common.model.UserInfo
import com.renretix.baseui.deprecated.navigation.NavigationCommandI
import com.renretix.baseui.extensions.setVisible
import com.renretix.chat.R
import com.renretix.chat.businesslogic.handlers.ChatConfigurations
import com.renretix.chat.commons.ChatProvider
import com.renretix.chat.commons.ChatWidgetEventListener
import com.renretix.chat.commons.Constants
import com.renretix.chat.data.manager.ChatDHInitializer
import com.renretix.chat.data.manager.ChatInitializer
import com.renretix.chat.data.model.domain.WrapperInfo
import com.renretix.chat.databinding.RiderCardBinding
import com.renretix.chat.di.ChatDI
import com.renretix.commons.util.extensions.observe
import com.renretix.chat.utils.BindingFragment
import com.renretix.chat.utils.ChatFlagsRepository
import com.renretix.chat.view.chat.UserChatActivity
import com.renretix.chat.view.dialogs.ChatDisableDialog
import com.renretix.chat.view.ridercard.viewmodel.RiderCardViewModel
import com.renretix.chat.view.view.QrDialog
import com.renretix.commons.flows.NpoFlows
import com.renretix.commons.properties.AppProperties
import com.renretix.di.ext.getKoin
import com.renretix.models.extensions.empty
import com.renretix.models.location.repositories.LocationDataRepository
import com.renretix.notifications.utils.PushNotificationUtils
import com.renretix.performance.PeyaPerformance
import com.renretix.performance.businesslogic.PeyaTrace

import org.koin.androidx.viewmodel.ext.android.getViewModel

import kotlin.LazyThreadSafetyMode

/**
 * Also a ChatWidgetEventListener, so ChatProvider can push chat-icon availability back through
 * enableChatIcon.
 */
class RiderCardFragment : BindingFragment<RiderCardBinding>(), ChatWidgetEventListener {

    companion object {
        private const val CHAT_TRACE = "PYChatInit"
        private const val CONNECTION_STATE = "connection_state"
        private const val CONNECTION_FAIL = "fail_connect"
        private const val CONNECTION_SUCCESSFUL = "successful_connect"
    }

    /**
     * Stays 0 until onViewCreated reads it from chatProvider; later used for the order status
     * request and the QR scanner.
     */
    private var orderId: Long = 0L
    private var shopId: Long = 0L
    /**
     * Set true only when a chat is started and reset in every onResume; onPause reads it to decide
     * whether the connection may stay open.
     */
    private var isShowingChatView: Boolean = false
    /**
     * Unsynchronized lazy, resolved through Koin on first access; onViewCreated then places this
     * same instance in the fragment's view model store.
     */
    private val riderCardViewModel: RiderCardViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<RiderCardViewModel>()
    }

    // Dependencies resolved from the Koin root scope
    private val chatProvider: ChatProvider by lazy(LazyThreadSafetyMode.NONE) {
        // Each dependency comes from the Koin root scope, so it is shared with the rest of the app
        // rather than tied to this fragment.
        getKoin()._scopeRegistry.rootScope.get<ChatProvider>()
    }
    private val navigationCommandI: NavigationCommandI by lazy(LazyThreadSafetyMode.NONE) {
        getKoin()._scopeRegistry.rootScope.get<NavigationCommandI>()
    }
    private val chatConfigurations: ChatConfigurations by lazy(LazyThreadSafetyMode.NONE) {
        getKoin()._scopeRegistry.rootScope.get<ChatConfigurations>()
    }
    private val pushNotificationUtils: PushNotificationUtils by lazy(LazyThreadSafetyMode.NONE) {
        getKoin()._scopeRegistry.rootScope.get<PushNotificationUtils>()
    }
    private val appProperties: AppProperties by lazy(LazyThreadSafetyMode.NONE) {
        getKoin()._scopeRegistry.rootScope.get<AppProperties>()
    }
    private val locationDataRepository: LocationDataRepository by lazy(LazyThreadSafetyMode.NONE) {
        getKoin()._scopeRegistry.rootScope.get<LocationDataRepository>()
    }
    private val npoFlows: NpoFlows by lazy(LazyThreadSafetyMode.NONE) {
        getKoin()._scopeRegistry.rootScope.get<NpoFlows>()
    }
    private val chatFlagsRepository: ChatFlagsRepository by lazy(LazyThreadSafetyMode.NONE) {
        getKoin()._scopeRegistry.rootScope.get<ChatFlagsRepository>()
    }
    /**
     * Empty until the view model emits a business type; onShowMap passes whatever value is
     * current.
     */
    private var businessType: String = String.empty()
    private var chatInitializer: ChatInitializer? = null
    private var chatDHInitializer: ChatDHInitializer? = null
    /**
     * onDestroyView disconnects only while this is true; nothing shown sets it false.
     */
    private var disconnect: Boolean = true
    private var showMapIconInChat: Boolean = true
    private var showQrPayIcon: Boolean = false
    private var enableMapIcon: Boolean = false
    /**
     * Holds one of two notification ids depending on whether push notifications are enabled; it is
     * sent with the order status request.
     */
    private var isPushEnable = Constants.NOTIFICATION_ID_1
    /**
     * Null once stopped, so only the first terminal connection state is recorded.
     */
    private var chatConnectionTrace: PeyaTrace? = null

    /**
     * The trace starts here because the base class asks for the layout id before inflating, so it
     * measures from inflation until a connection result arrives.
     */
    override fun getResourceId(): Int {
        chatConnectionTrace = PeyaPerformance.newTrace(CHAT_TRACE)
        chatConnectionTrace?.start()
        return R.layout.fragment_rider_card
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (disconnect)
            disconnectChat()
        // The listener is cleared only if it is still this instance, so a listener registered
        // later by another instance is left in place.
        if (chatProvider.chatWidgetEventListener === this)
            chatProvider.chatWidgetEventListener = null
    }

    override fun onPause() {
        super.onPause()
        // The connection stays open only when a chat was opened from this card and gccChatModule
        // reports its chat as open; in every other case pausing disconnects.
        if (!isShowingChatView || !ChatDI.gccChatModule.isChatOpen()) {
            disconnectChat()
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back to this fragment means the chat screen is no longer in front.
        isShowingChatView = false
        context?.let { context ->
            isPushEnable =
                if (pushNotificationUtils.isPushNotificationEnable(context))
                    Constants.NOTIFICATION_ID_1
                else
                    Constants.NOTIFICATION_ID
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the injected view model in this fragment's view model store
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <U : ViewModel> create(modelClass: Class<U>): U {
                @Suppress("UNCHECKED_CAST")
                return riderCardViewModel as U
            }
        })[RiderCardViewModel::class.java]
        // The observers are registered before any view model request below, so the request results
        // reach these handlers.
        riderCardViewModel.apply {
            observe(startChat, ::onStartChat)
            observe(showMap, ::onShowMap)
            observe(showChatIcon, ::onShowChatIcon)
            observe(showChatModal, ::onShowChatModal)
            observe(businessType, ::onChangeBusinessType)
            observe(shopId, ::onChangeShopId)
            observe(chatApiKey, ::onUpdateApiKey)
            observe(customerId, ::onUpdateCustomerId)
            observe(channelToken, ::onUpdateChannelToken)
            observe(showQrScanner, ::onShowQrScanner)
            observe(state, ::onChangeConnectionState)
        }
        chatProvider.chatWidgetEventListener = this
        binding.viewModel = riderCardViewModel
        // The chat-enabled check runs before the order status is requested.
        riderCardViewModel.isChatEnable()
        orderId = chatProvider.getOrderId()
        showMapIconInChat = chatProvider.isMapIconShown()
        enableMapIcon = chatProvider.isMapEnable()
        showQrPayIcon = chatProvider.isQrPayIconShown()
        // The map and QR containers are shown or hidden once from the ChatProvider flags; the chat
        // container is driven by showChatIcon instead.
        requireView().findViewById<ConstraintLayout>(R.id.contentActionMap).apply {
            setVisible(showMapIconInChat)
        }
        requireView().findViewById<ConstraintLayout>(R.id.contentQrPay).apply {
            setVisible(showQrPayIcon)
        }
        // On first creation onResume has not run yet, so the push setting is read here.
        isPushEnable =
            if (pushNotificationUtils.isPushNotificationEnable(view.context))
                Constants.NOTIFICATION_ID_1
            else
                Constants.NOTIFICATION_ID
        // For example, with push enabled the request carries Constants.NOTIFICATION_ID_1 together
        // with the map-enable flag.
        riderCardViewModel.getOrderStatus(orderId, enableMapIcon, isPushEnable)
    }

    private fun disconnectChat() {
        // The backend flag is read again at each call, and the matching view model disconnect is
        // chosen from it.
        if (chatFlagsRepository.getDHChatEnable()) {
            riderCardViewModel.disconnectDHChat()
        } else {
            riderCardViewModel.disconnectChat()
        }
    }

    private fun onChangeBusinessType(info: String) {
        this.businessType = info
    }

    /**
     * States other than failure and success leave the trace running.
     */
    private fun onChangeConnectionState(info: RiderCardViewModel.State) {
        when (info) {
            RiderCardViewModel.State.CONNECTION_FAIL -> stopTrace(CONNECTION_FAIL)
            RiderCardViewModel.State.SUCCESSFUL_CONNECT -> stopTrace(CONNECTION_SUCCESSFUL)
            else -> {
                // Do not stop trace
            }
        }
    }

    private fun onChangeShopId(info: Long) {
        this.shopId = info
    }

    private fun onShowChatIcon(show: Boolean) {
        requireView().findViewById<ConstraintLayout>(R.id.contentChat).apply {
            setVisible(show)
        }
    }

    /**
     * An emission of false does nothing; any dialog already shown stays up.
     */
    private fun onShowChatModal(show: Boolean) {
        if (show) {
            ChatDisableDialog.newInstance().apply {
                show(this@RiderCardFragment.childFragmentManager, ChatDisableDialog::class.simpleName)
            }
        }
    }

    /**
     * shopId and businessType come from earlier emissions; if none has arrived yet, 0 and an empty
     * string are passed.
     */
    private fun onShowMap(orderId: Long) {
        navigationCommandI.gotoOrderStatusMap(activity, shopId, orderId, businessType)
    }

    /**
     * If the scanner flow is enabled, it opens with the "order_status" origin and this order id;
     * otherwise QrDialog is shown.
     */
    private fun onShowQrScanner(isEnabled: Boolean) {
        if (isEnabled) {
            npoFlows.goToQrScanner(requireActivity(), "order_status", orderId)
        } else {
            QrDialog.newInstance().show(fragmentManager!!, "")
        }
    }

    /**
     * With no context (fragment detached) nothing happens, and isShowingChatView stays false, so
     * the next pause disconnects.
     */
    private fun onStartChat(info: RiderCardViewModel.BundleCardInfo) {
        context?.let { context ->
            isShowingChatView = true
            if (chatFlagsRepository.getDHChatEnable()) {
                openDHChat(info, context)
            } else {
                openSendBirdChat(info, context)
            }
        }
    }

    /**
     * Each new key builds and initializes a fresh initializer for the flagged backend; the key is
     * stored in the shared configurations first, so init sees it.
     */
    private fun onUpdateApiKey(info: String) {
        chatConfigurations.chatApiKey = info

        if (chatFlagsRepository.getDHChatEnable()) {
            chatDHInitializer = ChatDHInitializer(chatConfigurations, appProperties, locationDataRepository)
            chatDHInitializer?.init()
        } else {
            chatInitializer = ChatInitializer(chatConfigurations, requireContext())
            chatInitializer?.init()
        }
    }

    /**
     * Only updates the shared configurations; nothing is re-initialized here.
     */
    private fun onUpdateCustomerId(info: String) {
        chatConfigurations.customerId = info
    }

    private fun onUpdateChannelToken(info: String) {
        chatConfigurations.token = info
    }

    /**
     * Only the user id and token, the order id, the rider name and the channel id are forwarded; a
     * missing channel id becomes an empty string, the locale is fixed to "es" and translation is
     * enabled.
     */
    private fun openDHChat(info: RiderCardViewModel.BundleCardInfo, context: Context) {
        ChatDI.gccChatModule.startChat(
            context,
            UserInfo(
                info.userInfo.userDomain.id,
                null,
                info.userInfo.token
            ),
            DeliveryInfo(
                info.orderId,
                null,
                null,
                null,
                null,
                info.riderName,
                null
            ),
            info.channelInfo.channelId.orEmpty(),
            "es",
            null,
            false,
            enableTranslation = true
        )
    }

    /**
     * Wraps the bundle into WrapperInfo, with a fixed false flag alongside the order, chat,
     * channel, user and origin data.
     */
    private fun openSendBirdChat(info: RiderCardViewModel.BundleCardInfo, context: Context) {
        UserChatActivity.newInstance(
            context = context,
            wrapperInfo = WrapperInfo(
                info.orderId,
                info.chatInfo,
                info.channelInfo,
                info.userInfo,
                false,
                info.origin
            )
        )
    }

    /**
     * The connection state is attached as an attribute before stopping, and the field is cleared
     * so later state emissions cannot stop the trace again.
     */
    private fun stopTrace(connectionState: String) {
        chatConnectionTrace?.let { trace ->
            trace.putAttribute(CONNECTION_STATE, connectionState)
            trace.stop()
            chatConnectionTrace = null
        }
    }

    override fun enableChatIcon(isEnable: Boolean) {
        // Both conditions must hold: if the event says enable but the view model's own check
        // fails, the icon stays hidden.
        val isEnableChatIcon = isEnable && riderCardViewModel.isEnabledChatIcon()
        riderCardViewModel.handleChatIconVisibility(isEnableChatIcon)
    }
}
