package com.renretix.core.backendframework.bus

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.CoroutineContext

/**
 * Extension for [EventBus] that receives a new [KClass] of [T] specifically for reifying to avoid having
 * to specify the param.
 *
 * @param T type of the event.
 * @param scope coroutine scope to the setup at the subscription moment.
 * @param onReceiver the block that is going to be invoked on arrive event.
 */
@ExperimentalCoroutinesApi
inline fun <reified T : ComponentEvent> EventBus.receive(scope: CoroutineScope, noinline onReceiver: suspend (T) -> Unit) {
    // T::class keys the flow, so receivers get only events emitted under that exact class.
    this.receive(T::class, scope, onReceiver)
}

/**
 * Used for emitting [ComponentEvent]s.
 *
 * @param T type of the event.
 * @param event event to emit
 * @param context coroutine context that the event is going to be emitted on.
 */
@ExperimentalCoroutinesApi
inline fun <reified T : ComponentEvent> EventBus.emit(event: T, context: CoroutineContext = Dispatchers.Default) {
    // Uses the static type T, not the runtime class, so a subclass instance typed as its parent
    // reaches only parent receivers.
    this.emit(T::class, event, context)
}

/**
 * Returns the shared flow for T, creating it on first access.
 */
@ExperimentalCoroutinesApi
inline fun <reified T : ComponentEvent> EventBus.safeManagedChannel(): MutableSharedFlow<T> = subscribe(T::class)
