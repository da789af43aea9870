/*
 * Carries the start-checkout reply: the next step, the cart and an optional selected card.
 */
package com.renretix.fintech_checkout.domain.entities

import com.renretix.cart.service.repository.models.GetCartResult

data class StartCheckoutResponse(
    val nextStep: String,
    val cart: GetCartResult,
    val selectedCard: StartCheckoutCard?
)
