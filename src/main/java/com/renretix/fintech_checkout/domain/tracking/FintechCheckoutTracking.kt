/*
 * Sends the three analytics events around the CVV prompt through TrackingManager: each method
 * fetches the event by its key, adds one property and sends it at once. The class holds no state,
 * so its methods can be called in any order.
 */
package com.renretix.fintech_checkout.domain.tracking

import com.renretix.tracking.TrackingManager

class FintechCheckoutTracking {

    fun sendCVVCodeLoaded(origin: String) {
        TrackingManager.getEvent(CVV_CODE_LOADED_KEY)
            .addProperty(PAGE_TYPE_KEY, origin)
            .send()
    }

    fun sendCVVCodeAdded(cvvLength: String) {
        TrackingManager.getEvent(CVV_CODE_ADDED_KEY)
            .addProperty(CVV_LENGTH_KEY, cvvLength)
            .send()
    }


    fun sendCVVCodeClosed(origin: String) {
        TrackingManager.getEvent(CVV_CODE_CLOSED_KEY)
            .addProperty(PAGE_TYPE_KEY, origin)
            .send()
    }

    companion object {
        private const val CVV_CODE_LOADED_KEY = "cvv_code.loaded"
        private const val CVV_CODE_ADDED_KEY = "cvv_code.added"
        private const val CVV_CODE_CLOSED_KEY = "cvv_code.closed"

        private const val PAGE_TYPE_KEY = "pageType"

        /**
         * These are public so callers can pass them as the origin argument of the loaded and
         * closed events.
         */
        const val PAGE_TYPE_USER_WALLET_KEY = "user_wallet"
        const val PAGE_TYPE_CHECKOUT_KEY = "checkout"
        private const val CVV_LENGTH_KEY = "cvv_length"
    }
}
