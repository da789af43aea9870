/*
 * Snapshot of the cart total, item count and currency, with products defaulting to an empty list.
 */
package com.renretix.models.cart.data

data class CartState(
    val total: Double,
    val itemQuantity: Int,
    val currency: String,
    val products: List<ProductAddInfo> = listOf()
)
