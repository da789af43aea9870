package com.renretix.core.backendframework.bus

import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

/**
 * The component events of one screen (lifecycle owner), one flow per event class.
 */
interface EventBus {
    /**
     * Removes the bus when its owner is destroyed.
     */
    val observer: LifecycleObserver

    fun <T : ComponentEvent> emit(clazz: KClass<T>, event: T, context: CoroutineContext)

    fun <T : ComponentEvent> receive(clazz: KClass<T>, scope: CoroutineScope, onReceiver: suspend (T) -> Unit)

    fun <T : ComponentEvent> subscribe(clazz: KClass<T>): MutableSharedFlow<T>
}
