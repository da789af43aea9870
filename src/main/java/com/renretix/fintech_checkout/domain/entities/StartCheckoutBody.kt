/*
 * Carries the cart, partner and country that start a checkout.
 */
package com.renretix.fintech_checkout.domain.entities

data class StartCheckoutBody(
    val cartId: String,
    val partnerId: Long,
    val countryCode: String,
)
