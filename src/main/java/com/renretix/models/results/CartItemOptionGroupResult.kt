package com.renretix.models.results

import java.io.Serializable

/**
 * An option group of a cart item as the cart returns it: the group, how many were chosen, whether
 * it can still be had, and the options chosen in it.
 */
data class CartItemOptionGroupResult(
    val id: Long,
    val name: String?,
    val amount: Int,
    val notAvailable: Boolean,
    val options: List<CartItemOptionResult>,
) : Serializable
