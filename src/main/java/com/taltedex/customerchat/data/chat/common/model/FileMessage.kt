package com.taltedex.customerchat.data.chat.common.model

/** An image the customer sent: its url in the chat once sent (id 0 while it is not). */
data class FileMessage(val id: Long, val url: String?, val timestamp: Long)
