package com.renretix.checkout.view.extensions

/**
 * The screen that opened the delivery-type dialog: told whether delivery or pick-up was chosen.
 */
interface DeliveryTypeDialogCallback {
    fun deliverySelectedByUser()

    fun pickUpSelectedByUser()
}
