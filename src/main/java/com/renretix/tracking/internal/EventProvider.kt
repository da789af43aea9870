/*
 * Fans tracked events out to any number of subscribers over a BroadcastChannel with a buffer of
 * one. As a result, send suspends while a subscriber's buffer is full.
 */
package com.renretix.tracking.internal

import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consume

class EventProvider {

    private val channel = BroadcastChannel<TrackedEvent>(1)

    suspend fun send(event: String, data: Map<String, Any>) {
        channel.send(TrackedEvent(event, data))
    }

    fun subscribe(): ReceiveChannel<TrackedEvent> {
        return channel.openSubscription()
    }

    suspend inline fun subscribeToEvents(action: (TrackedEvent) -> Unit) {
        // consume cancels the subscription when the loop ends or the action throws.
        subscribe().consume {
            for (data in this) {
                action.invoke(data)
            }
        }
    }
}
