/*
 * Turns the two paging calls into Deferreds. Each call passes the timestamp, exclusive bounds, the
 * shared message limit, no reversal and no custom type, and completes with the first page it
 * receives.
 */
package com.renretix.chat.data.usecase.chat

import com.renretix.chat.commons.Constants
import com.renretix.chat.data.manager.chat.ChatManager
import com.renretix.chat.data.model.domain.MessageDomain
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

class GetMessagesImpl(private val chatManager: ChatManager) : GetMessages {

    override fun getPreviousMessages(timeStamp: Long): Deferred<List<MessageDomain>> {
        val deferred = CompletableDeferred<List<MessageDomain>>()
        chatManager.getPreviousMessagesText(timeStamp, false, Constants.LIMIT_MESSAGES_RETRIEVE, false, null,
            handler(deferred))
        return deferred
    }

    override fun getNextMessages(timeStamp: Long): Deferred<List<MessageDomain>> {
        val deferred = CompletableDeferred<List<MessageDomain>>()
        chatManager.getNextMessagesText(timeStamp, false, Constants.LIMIT_MESSAGES_RETRIEVE, false, null,
            handler(deferred))
        return deferred
    }

    /**
     * Forwards directly; nothing waits for the result.
     */
    override fun markAsRead() = chatManager.markAsRead()

    /**
     * One handler serves both directions and completes on whichever callback fires. A
     * CompletableDeferred ignores later complete calls, so only the first list counts.
     */
    private fun handler(deferred: CompletableDeferred<List<MessageDomain>>) =
        object : ChatManager.MessageManagementHandler {
            override fun onNextMessagesReceived(messages: List<MessageDomain>) {
                deferred.complete(messages)
            }

            override fun onPreviousMessagesReceived(messages: List<MessageDomain>) {
                deferred.complete(messages)
            }
        }
}
