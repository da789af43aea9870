package com.renretix.chat.view.chat.viewmodel

import androidx.lifecycle.LiveData
import com.renretix.baseui.viewmodel.BaseViewModel
import com.renretix.chat.data.model.domain.MessageDomain
import com.renretix.chat.data.model.domain.WrapperInfo

/**
 * The rider chat of an order: its messages (oldest first), the rider's name, whether the rider is
 * typing, and whether the chat could be opened and written in.
 */
abstract class UserChatViewModel : BaseViewModel() {

    enum class ChatState { CONNECTING, CONNECTED, CONNECTION_FAIL, FROZEN }

    abstract val messages: LiveData<List<MessageDomain>>
    abstract val riderName: LiveData<String>
    abstract val riderTyping: LiveData<Boolean>
    abstract val chatState: LiveData<ChatState>

    /** Connects to the order's chat and loads its messages. */
    abstract fun openChat(wrapperInfo: WrapperInfo)

    abstract fun sendMessage(text: String)

    abstract fun onTyping(isTyping: Boolean)

    /** The user left the chat. */
    abstract fun closeChat()
}
