package com.renretix.models.results

import java.io.Serializable

/**
 * A line of the cart as the cart service returns it: the product (its id), how many, what they
 * cost with and without discount, the options chosen, the notes and whether it is still available.
 */
data class CartItemsResult(
    val guid: String,
    val product: Long,
    val name: String?,
    val quantity: Int,
    val subtotal: Double,
    val description: String?,
    val optionGroups: List<CartItemOptionGroupResult>,
    val subtotalNoDiscount: Double,
    val notes: String?,
    val availability: String?,
    val isDonationProduct: Boolean,
) : Serializable
