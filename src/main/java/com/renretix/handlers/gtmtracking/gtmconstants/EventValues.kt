package com.renretix.handlers.gtmtracking.gtmconstants

/**
 * The screens a payment-method event comes from.
 */
enum class EventValues(val value: String) {
    CHECKOUT_SUMMARY("checkout_summary"),
    PAYMENT_METHODS("payment_methods")
}
