/*
 * Turns a clicked component into a navigation request. onClick reads the component's NAVIGATE
 * action and sends GlobalAction.Navigate with that action's targetUrl through the inherited send.
 */
package com.renretix.shoplist.view.component.pickup

import com.renretix.shoplist.alchemist.bus.EventBus
import com.renretix.shoplist.alchemist.bus.GlobalAction
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.model.TypeOfAction
import com.renretix.shoplist.alchemist.core.viewmodel.EventViewModel

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class PickUpViewModel(
    eventBus: EventBus
) : EventViewModel<GlobalAction>(GlobalAction::class, eventBus) {

    fun onClick(component: Component) {
        // A component with no NAVIGATE entry makes the lookup null, so nothing is sent.
        component.actions[TypeOfAction.NAVIGATE]?.let { action ->
            send(GlobalAction.Navigate(action.targetUrl))
        }
    }
}
