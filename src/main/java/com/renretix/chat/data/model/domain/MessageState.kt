package com.renretix.chat.data.model.domain

/**
 * Where a message is: waiting to be sent, failed, sent, or read by the other members.
 */
data class MessageState(var state: STATE) {
    enum class STATE { PENDING, FAILED, SENT, READ }
}
