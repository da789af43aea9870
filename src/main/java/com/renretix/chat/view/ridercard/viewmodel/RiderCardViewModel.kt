package com.renretix.chat.view.ridercard.viewmodel

import androidx.lifecycle.LiveData
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.chat.data.model.domain.ChannelInfo
import com.renretix.chat.data.model.domain.ChatInfo
import com.renretix.chat.data.model.domain.UserInfo

/**
 * The rider card on the order screen: the order's chat (its channel, the user it connects as, the
 * unread messages), the map and QR-pay entries, and what the card asks its fragment to open.
 */
abstract class RiderCardViewModel : BaseViewModel() {

    /** How the card's chat connection ended. */
    enum class State {
        CONNECTING,
        CONNECTION_FAIL,
        SUCCESSFUL_CONNECT
    }

    /** What a chat screen opens with, for the order's rider. */
    data class BundleCardInfo(
        val orderId: Long,
        val chatInfo: ChatInfo,
        val channelInfo: ChannelInfo,
        val userInfo: UserInfo,
        val riderName: String?,
        val origin: String
    )

    abstract val startChat: LiveData<BundleCardInfo>
    abstract val showMap: LiveData<Long>
    abstract val showChatIcon: LiveData<Boolean>
    abstract val showChatModal: LiveData<Boolean>
    abstract val businessType: LiveData<String>
    abstract val shopId: LiveData<Long>
    abstract val chatApiKey: LiveData<String>
    abstract val customerId: LiveData<String>
    abstract val channelToken: LiveData<String>
    abstract val showQrScanner: LiveData<Boolean>
    abstract val state: LiveData<State>

    abstract fun isChatEnable()

    /** Loads the order's channel and rider; [pushEnable] is the notification id the chat pushes use. */
    abstract fun getOrderStatus(orderId: Long, enableMapIcon: Boolean, pushEnable: Int)

    /** The card's entries: the chat, the order's map and paying the rider by QR. */
    abstract fun onChatClick()

    abstract fun onMapClick()

    abstract fun onQrPayClick()

    abstract fun disconnectChat()

    abstract fun disconnectDHChat()

    abstract fun isEnabledChatIcon(): Boolean

    abstract fun handleChatIconVisibility(isEnable: Boolean)
}
