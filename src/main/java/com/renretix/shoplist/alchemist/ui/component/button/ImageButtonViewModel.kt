/*
 * Turns a button tap into one bus message plus tracking calls: a MODAL action wins over NAVIGATE,
 * and every CLICKED tracking event of the component is tracked after the message is sent.
 */
package com.renretix.shoplist.alchemist.ui.component.button

import com.renretix.shoplist.alchemist.bus.EventBus
import com.renretix.shoplist.alchemist.bus.GlobalAction
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.model.TrackingTrigger
import com.renretix.shoplist.alchemist.core.model.TypeOfAction
import com.renretix.shoplist.alchemist.core.utils.AlchemistTrackingHelper
import com.renretix.shoplist.alchemist.core.viewmodel.EventViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class ImageButtonViewModel(eventBus: EventBus) : EventViewModel<GlobalAction>(GlobalAction::class, eventBus) {

 fun onClick(component: Component) {
        // also returns its non-null receiver, so the run branch is reached only when no MODAL
        // action exists, and at most one of Modal and Navigate is sent.
        component.findAction(TypeOfAction.MODAL)
            ?.also {
                // Null when the component has no NAVIGATE action; the modal is still sent with its
                // own target.
                val url = component.findAction(TypeOfAction.NAVIGATE)?.targetUrl
                send(GlobalAction.Modal(it.targetUrl, url))
            }
            ?: run {
                component.action(TypeOfAction.NAVIGATE) {
                    send(GlobalAction.Navigate(it.targetUrl))
                }
            }
        // An empty list tracks nothing; otherwise each event is tracked in list order.
        component.findEvents(TrackingTrigger.CLICKED)
            .takeIf { it.isNotEmpty() }
            ?.also { events ->
                events.forEach(AlchemistTrackingHelper::track)
            }
    }
}
