package com.taltedex.chatsdk.domain.model.messages

/** How many of a channel's messages the connected user has not read yet. */
data class UnreadChatDetails(val unreadCount: Int)
