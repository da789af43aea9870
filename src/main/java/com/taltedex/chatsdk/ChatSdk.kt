package com.taltedex.chatsdk

import com.taltedex.chatsdk.data.SendBirdChannelRepository
import com.taltedex.chatsdk.domain.ChatRepository

/** The chat SDK's entry: the chat service its channels ([Channel.get]) go through. */
object ChatSdk {
    var chatRepository: ChatRepository = SendBirdChannelRepository
}
