package com.renretix.shoplist.alchemist.core.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renretix.shoplist.alchemist.bus.ComponentEvent
import com.renretix.shoplist.alchemist.bus.EventBus
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**
 * A view model on its screen's event bus: it sends events of its kind E, and events shows every
 * event of that kind sent on the bus (its own and its components') while it lives.
 */
abstract class EventViewModel<E : ComponentEvent>(
    type: KClass<E>,
    private val eventBus: EventBus
) : ViewModel() {

    private val _events = MutableLiveData<E>()
    val events: LiveData<E> get() = _events

    init {
        viewModelScope.launch {
            eventBus.receive(type).collect { _events.value = it }
        }
    }

    fun send(event: E) {
        eventBus.send(event)
    }
}
