package com.renretix.chat.view.chat.viewmodel

import androidx.lifecycle.LiveData
import com.renretix.baseui.viewmodel.BaseViewModel

/**
 * The customer-chat (DH) screen of an order: the loader shown while the chat is being opened.
 */
abstract class DHChatViewModel : BaseViewModel() {
    abstract val showLoadingView: LiveData<Boolean>
}
