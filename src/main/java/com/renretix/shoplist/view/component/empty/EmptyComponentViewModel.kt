/*
 * Turns an empty-state button click into a ShopListEvent.Retry sent over the event bus.
 */
package com.renretix.shoplist.view.component.empty

import com.renretix.shoplist.alchemist.bus.EventBus
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.model.TypeOfAction
import com.renretix.shoplist.alchemist.core.viewmodel.EventViewModel
import com.renretix.shoplist.view.event.ShopListEvent

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class EmptyComponentViewModel(eventBus: EventBus) : EventViewModel<ShopListEvent>(ShopListEvent::class, eventBus) {

    fun onClick(component: Component) {
        // The send block is tied to the RETRY action type, and Component.action decides whether it
        // runs.
        component.action(TypeOfAction.RETRY) {
            send(ShopListEvent.Retry)
        }
    }
}
