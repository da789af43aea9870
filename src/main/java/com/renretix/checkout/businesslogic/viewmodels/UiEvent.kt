package com.renretix.checkout.businesslogic.viewmodels

/**
 * What the delivery-time capacity check asks the screen to show: the shop can't take orders for
 * any time (a dialog), or only not as soon as possible.
 */
sealed class UiEvent {
    object NoTimeCapacityDialog : UiEvent()
    object NoAsapAvailable : UiEvent()
}
