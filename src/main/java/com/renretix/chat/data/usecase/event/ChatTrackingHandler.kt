/*
 * Each method takes its own bundle type, so no event can be sent with another event's fields. The
 * implementation builds one tracking event per call.
 */
package com.renretix.chat.data.usecase.event

import com.renretix.chat.data.model.domain.BundleEventChatClosed
import com.renretix.chat.data.model.domain.BundleEventChatLoaded
import com.renretix.chat.data.model.domain.BundleEventChatOpened
import com.renretix.chat.data.model.domain.BundleEventChatSent

/** The chat's events: opened, loaded, a message sent and closed. */
interface ChatTrackingHandler {
    fun chatOpened(event: BundleEventChatOpened)

    fun chatLoaded(event: BundleEventChatLoaded)

    fun chatMessageSent(event: BundleEventChatSent)

    fun chatClosed(event: BundleEventChatClosed)
}
