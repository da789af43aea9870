package com.renretix.models.models.payment

import java.io.Serializable

/**
 * The discount a card's BIN (its first digits) earns on the cart: what it is called and how much it
 * takes off.
 */
data class BinDiscountData(
    val name: String,
    val amount: Double,
) : Serializable
