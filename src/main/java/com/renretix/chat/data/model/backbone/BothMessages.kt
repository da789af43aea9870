package com.renretix.chat.data.model.backbone

import com.renretix.chat.data.model.domain.MessageDomain
import com.sendbird.android.UserMessage

/**
 * A chat service message kept with the screen's copy of it.
 */
data class BothMessages(
    val userMessage: UserMessage,
    val messageDomain: MessageDomain
)
