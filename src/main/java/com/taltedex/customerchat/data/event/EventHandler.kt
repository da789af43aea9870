package com.taltedex.customerchat.data.event

/**
 * The customer chat's events (chat opened, message sent, image sent, chat closed), handed to the listener the host
 * app sets for its tracking; without one they are dropped.
 */
class EventHandler {

    fun send(event: Event, channelId: String?) {
        listener?.invoke(event, channelId)
    }

    enum class Event { CHAT_OPENED, MESSAGE_SENT, IMAGE_SENT, CHAT_CLOSED }

    companion object {
        @Volatile
        var listener: ((Event, String?) -> Unit)? = null
    }
}
