package com.taltedex.customerchat.data.chat.sendbird.datasource

import com.sendbird.android.GroupChannel

/** Whether a channel is closed: a frozen channel (its delivery's chat is over) takes no more messages. */
interface SendBirdChatDetailsUseCase {
    fun isClosed(channel: GroupChannel): Boolean
}

class SendBirdChatDetailsUseCaseImpl : SendBirdChatDetailsUseCase {
    override fun isClosed(channel: GroupChannel): Boolean = channel.isFrozen
}
