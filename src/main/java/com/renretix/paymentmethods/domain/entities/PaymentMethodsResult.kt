package com.renretix.paymentmethods.domain.entities

/** The user's cards that can pay at the door by QR, with the payment method they pay through. */
data class PaymentMethodsResult(
    val paymentMethodId: Int,
    val userCards: List<QrCard>? = null,
    val validation: Validation? = null
)
