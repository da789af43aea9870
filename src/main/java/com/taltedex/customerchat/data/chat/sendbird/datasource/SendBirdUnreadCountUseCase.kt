package com.taltedex.customerchat.data.chat.sendbird.datasource

import com.sendbird.android.GroupChannel

/** How many of the channel's messages the customer has not read. */
interface SendBirdUnreadCountUseCase {
    operator fun invoke(channel: GroupChannel): Int
}

class SendBirdUnreadCountUseCaseImp : SendBirdUnreadCountUseCase {
    override fun invoke(channel: GroupChannel): Int = channel.unreadMessageCount
}
