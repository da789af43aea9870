/*
 * Each method fetches one named event from TrackingManager, adds any properties as strings and
 * sends it at once. The class holds no state, so its calls may come in any order.
 */
package com.renretix.tips.businesslogic.tracking

import com.renretix.tracking.TrackingManager

/**
 * Sends the tip widgets' events: loaded, amount chosen or cancelled, custom tip opened, amount over
 * the maximum and tip submitted.
 */
class TipsTracking {

    fun tipLoaded() {
        TrackingManager.getEvent(TIP_LOADED).send()
    }

    /**
     * Example: choosing a preset of 50 sends tip.clicked with tipAmount "50", tipType "standard"
     * and action "add". Taking it back sends the same event with action "cancel".
     */
    fun tipAmountClicked(amount: Int, type: TipType, action: Action) {
        TrackingManager.getEvent(TIP_CLICKED)
            .addProperty(TIP_AMOUNT, amount.toString())
            .addProperty(TIP_TYPE, type.value)
            .addProperty(TIP_ACTION, action.value)
            .send()
    }

    fun tipCustomSelected() {
        TrackingManager.getEvent(TIP_CUSTOM_CLICKED).send()
    }

    /**
     * Only the typed amount is sent; the limit it went over is not.
     */
    fun tipAmountExceeded(amount: Int) {
        TrackingManager.getEvent(TIP_AMOUNT_EXCEEDED)
            .addProperty(TIP_AMOUNT, amount.toString())
            .send()
    }

    fun tipSubmitted() {
        TrackingManager.getEvent(TIP_SUBMITTED).send()
    }

    companion object {
        private const val TIP_LOADED = "tip.loaded"
        private const val TIP_CLICKED = "tip.clicked"
        private const val TIP_CUSTOM_CLICKED = "tip_custom.clicked"
        private const val TIP_AMOUNT_EXCEEDED = "tip_amount.exceeded"
        private const val TIP_SUBMITTED = "tip.submitted"
        private const val TIP_AMOUNT = "tipAmount"
        private const val TIP_TYPE = "tipType"
        private const val TIP_ACTION = "action"
    }
}
