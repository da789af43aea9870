package com.renretix.location_flows.bus

import kotlinx.coroutines.flow.Flow

/**
 * Carries [LocationEvents] from the view models of the address search to every subscriber.
 */
interface LocationEventBus {
    suspend fun send(event: LocationEvents)

    /** The events sent from now on. */
    fun subscribe(): Flow<LocationEvents>
}
