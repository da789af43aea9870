package com.renretix.checkout.businesslogic.handlers.webtracking

/** What the web checkout's page calls to track an event in the app. */
interface CheckoutWebFormInterface {
    fun logEvent(eventName: String, trackingDataJson: String)
}
