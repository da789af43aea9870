/*
 * Sends checkout analytics events through TrackingManager. Each method gets an event by key, adds
 * exactly one string property and sends it within the same call. The private companion constants
 * hold the event and property names, and the public ones are page-type values.
 */
package com.renretix.paymentmethods.tracking

import com.renretix.tracking.TrackingManager

class CheckoutTracking {
    fun sendDialogErrorType(errorType: String) {
        // errorType is recorded as given under modal_error_type, on a modal_type event.
        TrackingManager.getEvent(MODAL_TYPE_KEY).addProperty(MODAL_ERROR_TYPE_KEY, errorType).send()
    }

    fun sendCVVCodeAdded(cvvLength: String) {
        // The length arrives already as a string and is stored unchanged.
        TrackingManager.getEvent(CVV_CODE_ADDED_KEY).addProperty(CVV_LENGTH_KEY, cvvLength).send()
    }

    fun sendCVVCodeClosed(origin: String) {
        // Closed and loaded events use the same pageType property, so origin separates wallet
        // screens from checkout screens.
        TrackingManager.getEvent(CVV_CODE_CLOSED_KEY).addProperty(PAGE_TYPE_KEY, origin).send()
    }

    fun sendCVVCodeLoaded(origin: String) {
        TrackingManager.getEvent(CVV_CODE_LOADED_KEY).addProperty(PAGE_TYPE_KEY, origin).send()
    }

    companion object {

        private const val CVV_CODE_CLOSED_KEY = "cvv_code.closed"
        private const val CVV_CODE_ADDED_KEY = "cvv_code.added"
        private const val CVV_CODE_LOADED_KEY = "cvv_code.loaded"
        private const val CVV_LENGTH_KEY = "cvv_length"
        private const val PAGE_TYPE_KEY = "pageType"
        private const val MODAL_TYPE_KEY = "modal_type"
        private const val MODAL_ERROR_TYPE_KEY = "modal_error_type"

        /**
         * Public so callers can pass them as origin to the CVV closed and loaded events.
         */
        const val PAGE_TYPE_USER_WALLET_KEY = "user_wallet"
        const val PAGE_TYPE_CHECKOUT_KEY = "checkout"
    }
}
