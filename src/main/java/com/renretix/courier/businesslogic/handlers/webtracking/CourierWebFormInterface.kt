package com.renretix.courier.businesslogic.handlers.webtracking

/**
 * The tracking events the courier web form sends to the app through its JavaScript interface.
 */
interface CourierWebFormInterface {
    fun logEvent(eventName: String, trackingDataJson: String)
}
