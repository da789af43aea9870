package com.renretix.shoplist.alchemist.bus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlin.reflect.KClass

/**
 * The events of one screen: what its components and its view models send, handed to every
 * receiver of that kind of event while it listens (none is kept for later receivers).
 */
class EventBus {

    private val events = MutableSharedFlow<ComponentEvent>(extraBufferCapacity = EVENTS_BUFFER)

    fun send(event: ComponentEvent) {
        events.tryEmit(event)
    }

    fun <T : ComponentEvent> receive(type: KClass<T>): Flow<T> = events.filterIsInstance(type)

    private companion object {
        const val EVENTS_BUFFER = 64
    }
}
