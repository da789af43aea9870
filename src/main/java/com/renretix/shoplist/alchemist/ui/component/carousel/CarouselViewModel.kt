/*
 * Turns a carousel's view-all tap into a Navigate action that carries the component's NAVIGATE
 * target. Unlike the landscape card, it has no modal case and sends no tracking.
 */
package com.renretix.shoplist.alchemist.ui.component.carousel

import com.renretix.shoplist.alchemist.bus.EventBus
import com.renretix.shoplist.alchemist.bus.GlobalAction
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.model.TypeOfAction
import com.renretix.shoplist.alchemist.core.viewmodel.EventViewModel

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class CarouselViewModel(eventBus: EventBus) : EventViewModel<GlobalAction>(GlobalAction::class, eventBus) {

    fun onViewAllClicked(component: Component) {
        // The block receives the NAVIGATE action as it and sends that action's target URL.
        component.action(TypeOfAction.NAVIGATE) {
            send(GlobalAction.Navigate(it.targetUrl))
        }
    }
}
