package com.renretix.checkout.businesslogic.entities

/**
 * Why an online payment was declined, as the order service names it in a rejected card's reason.
 */
enum class PaymentErrorReason(val reason: String) {
    HIGH_RISK("HIGH_RISK"),
    INSUFFICIENT_FUNDS("INSUFFICIENT_FUNDS"),
    OTHER("OTHER")
}
