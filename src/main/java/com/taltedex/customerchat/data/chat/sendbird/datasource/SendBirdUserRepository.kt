package com.taltedex.customerchat.data.chat.sendbird.datasource

import com.sendbird.android.SendBird

/** The connected customer as the other side sees them. */
class SendBirdUserRepository {
    fun updateName(name: String) = SendBird.updateCurrentUserInfo(name, null, null)
}
