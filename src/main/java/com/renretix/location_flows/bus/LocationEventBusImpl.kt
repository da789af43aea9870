package com.renretix.location_flows.bus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Hands each event to the subscribers collecting at the time it is sent; nothing is replayed to
 * later ones.
 */
class LocationEventBusImpl : LocationEventBus {
    private val events = MutableSharedFlow<LocationEvents>(extraBufferCapacity = EVENT_BUFFER)

    override suspend fun send(event: LocationEvents) {
        events.emit(event)
    }

    override fun subscribe(): Flow<LocationEvents> = events.asSharedFlow()

    private companion object {
        const val EVENT_BUFFER = 16
    }
}
