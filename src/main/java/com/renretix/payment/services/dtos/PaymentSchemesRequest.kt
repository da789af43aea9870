package com.renretix.payment.services.dtos

/**
 * Asks for the card schemes (brands) a payment method takes in a country.
 */
data class PaymentSchemesRequest(
    val countryId: Long,
    val paymentMethodId: Int
)
