package com.taltedex.customerchat.view.root

import androidx.lifecycle.ViewModel
import com.taltedex.customerchat.data.event.EventHandler

/** The customer chat's screen: it tells when the customer leaves it. */
class CustomerChatViewModel(private val eventHandler: EventHandler) : ViewModel() {
    fun onLeave(channelId: String?) = eventHandler.send(EventHandler.Event.CHAT_CLOSED, channelId)
}
