package com.renretix.core.backendframework.bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

/**
 * Event Bus this helps to decouple the communication between components.
 *
 * @param owner is the the scope that the bus is going to live. it could be Activity, Fragment or any Lifecycle runner.
 * @constructor Creates a bus whose [MutableSharedFlow]s use the given capacity, replay and overflow strategy. By default the overflow strategy is [BufferOverflow.DROP_OLDEST].
 *
 */
@ExperimentalCoroutinesApi
@FlowPreview
class EventBusImpl private constructor(
    val owner: LifecycleOwner,
    private val channelCapacity: Int,
    private val resolutionStrategy: BufferOverflow,
    private val replay: Int
) : EventBus {

    companion object {
        /**
         * One bus per owner; entries stay until that owner is destroyed.
         */
        private val buses = mutableMapOf<LifecycleOwner, EventBus>()

        /**
         * Returns the bus of the [LifecycleOwner], creating and registering a new one if none exists yet.
         *
         * @param channelCapacity size of the Event Flow.
         * @param replay max-size of events for this bus to be re-played.
         * @param resolutionStrategy is the flow overflow strategy. Specify this if you want to manage overflow cases differently.
         * @param lifecycleOwner information of the [LifecycleOwner] that this bus is part of.
         * @return the [EventBus] for the owner
         */
        fun factory(
            lifecycleOwner: LifecycleOwner,
            channelCapacity: Int = 10,
            resolutionStrategy: BufferOverflow = BufferOverflow.DROP_OLDEST,
            replay: Int = 0
        ): EventBus {
            // An existing bus is returned as is, so capacity, strategy and replay passed later for
            // the same owner are ignored.
            return buses[lifecycleOwner]
                ?: EventBusImpl(lifecycleOwner, channelCapacity, resolutionStrategy, replay)
                    .also {
                        buses[lifecycleOwner] = it
                        // Ties removal from buses to the owner's ON_DESTROY.
                        lifecycleOwner.lifecycle.addObserver(it.observer)
                    }
        }
    }

    private val _observer = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            buses.remove(owner)
        }
    }

    /**
     * One flow per event class, created by whichever of emit, receive or subscribe comes first.
     */
    private val map = mutableMapOf<KClass<Any>, MutableSharedFlow<Any>>()
    private fun <T : ComponentEvent> create(clazz: KClass<T>): MutableSharedFlow<T> {
        MutableSharedFlow<T>(replay, channelCapacity, resolutionStrategy).also {
            map[clazz as KClass<Any>] = it as MutableSharedFlow<Any>
            return it
        }
    }

    private fun <T : ComponentEvent> getOrCreate(clazz: KClass<T>): MutableSharedFlow<T> {
        return map[clazz as KClass<Any>] as? MutableSharedFlow<T> ?: create(clazz)
    }

    override fun <T : ComponentEvent> emit(clazz: KClass<T>, event: T, context: CoroutineContext) {
        val flow = getOrCreate(clazz)
        // The new scope is not tied to the owner's lifecycle, and this call returns before
        // delivery.
        CoroutineScope(context).launch {
            // With replay 0 and no collector, the event is lost; with DROP_OLDEST this never
            // suspends.
            flow.emit(event)
        }
    }

    override val observer: LifecycleObserver get() = _observer

    override fun <T : ComponentEvent> receive(clazz: KClass<T>, scope: CoroutineScope, onReceiver: suspend (T) -> Unit) {
        // Collection never ends by itself; it stops only when the scope is cancelled.
        scope.launch {
            subscribe(clazz).collect {
                onReceiver(it)
            }
        }
    }

    override fun <T : ComponentEvent> subscribe(clazz: KClass<T>) = getOrCreate(clazz)
}
