package com.renretix.chat.view.chat.viewmodel

import androidx.lifecycle.LiveData
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.chat.data.model.domain.WrapperInfo
import com.renretix.chat.data.model.response.ChannelResponse

/**
 * The customer-chat (DH) screen of an order: the loader shown while the chat is being opened, and
 * the order's channel once it is known (an empty one when the order has none).
 */
abstract class DHChatViewModel : BaseViewModel() {
    abstract val showLoadingView: LiveData<Boolean>
    abstract val channel: LiveData<ChannelResponse>

    abstract fun openChat(wrapperInfo: WrapperInfo)
}
