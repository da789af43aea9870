package com.renretix.orderstatus.businesslogic.handlers.deliverycard

/**
 * Told when the delivery card (or its vendor-delivery pill) is tapped, with the title and the text
 * of the dialog to show.
 */
interface DeliveryCardListener {
    fun onCardClick(targetUrl: String, screenName: String, pushNotification: Boolean = false)
}
