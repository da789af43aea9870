package com.renretix.activities.checkout.error

/**
 * Why the payment provider rejected a card, as the backend reports it in a card's rejected reason
 * (compared ignoring case).
 */
enum class PaymentErrorReason(val reason: String) {
    INSUFFICIENT_FUNDS("INSUFFICIENT_FUNDS"),
    HIGH_RISK("HIGH_RISK"),
    OTHER("OTHER")
}
