package com.renretix.checkout.view.extensions

/**
 * The screen behind the "no delivery time left" dialog: its button takes the user to order from
 * another shop.
 */
interface ErrorPreOrderTimeSlotFullDialogInteraction {
    fun onDialogAction()
}
