package com.taltedex.chatsdk

import com.taltedex.chatsdk.domain.model.messages.Message

interface ChannelListener {

    /**
     * The channel is passed in, so one listener can serve several channels.
     */
    fun onMessageReceived(channel: Channel, message: Message)

    fun onLastReadMessageUpdated(lastReadMessageTimestamp: Long)
}
