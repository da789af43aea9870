package com.renretix.models.cart.data

/**
 * What the cart costs: its total, and the subtotal of its products.
 */
data class CartAmount(
    val total: Double,
    val subTotal: Double,
)
