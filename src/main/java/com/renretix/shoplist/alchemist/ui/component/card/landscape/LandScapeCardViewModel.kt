/*
 * Turns a tap on a landscape card into one bus action, then fires the card's click tracking. A
 * MODAL action wins when it exists: a Modal action is sent with the modal target and, if there is
 * one, the NAVIGATE target. Otherwise the NAVIGATE action, passed through action, becomes a plain
 * Navigate.
 */
package com.renretix.shoplist.alchemist.ui.component.card.landscape

import com.renretix.shoplist.alchemist.bus.EventBus
import com.renretix.shoplist.alchemist.bus.GlobalAction
import com.renretix.shoplist.alchemist.core.component.data.Component
import com.renretix.shoplist.alchemist.core.model.TrackingTrigger
import com.renretix.shoplist.alchemist.core.model.TypeOfAction
import com.renretix.shoplist.alchemist.core.utils.AlchemistTrackingHelper
import com.renretix.shoplist.alchemist.core.viewmodel.EventViewModel

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class LandScapeCardViewModel(eventBus: EventBus) : EventViewModel<GlobalAction>(GlobalAction::class, eventBus) {
    fun onClick(component: Component) {
        val modal = component.findAction(TypeOfAction.MODAL)
        // With no modal, only the NAVIGATE action matters, and the block receives it as it.
        if (modal == null) {
            component.action(TypeOfAction.NAVIGATE) {
                send(GlobalAction.Navigate(it.targetUrl))
            }
        } else {
            val navigation = component.findAction(TypeOfAction.NAVIGATE)
            // The navigation target may be null here, so a card that has only a modal still sends
            // Modal.
            send(GlobalAction.Modal(modal.targetUrl, navigation?.targetUrl))
        }
        // Tracking runs after either branch, once per CLICKED event, and an empty list tracks
        // nothing.
        component.findEvents(TrackingTrigger.CLICKED).forEach(AlchemistTrackingHelper::track)
    }
}
