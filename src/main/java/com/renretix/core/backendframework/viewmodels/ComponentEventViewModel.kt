/*
 * Concrete event view model whose executeEvent publishes any non-null event on the bus under the
 * ComponentEvent key, using Dispatchers.Default.
 */
package com.renretix.core.backendframework.viewmodels

import com.renretix.core.backendframework.bus.ComponentEvent
import com.renretix.core.backendframework.bus.EventBus
import com.renretix.core.backendframework.entities.domain.Component
import kotlinx.coroutines.Dispatchers

open class ComponentEventViewModel(
    bus: EventBus,
) : EventViewModel(bus) {

    override fun executeEvent(component: Component?, event: ComponentEvent?) {
        // A null event, which the base class's default argument allows, emits nothing.
        event?.let {
            bus.emit(ComponentEvent::class, it, Dispatchers.Default)
        }
    }

}
