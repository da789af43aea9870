package com.renretix.models.results

import java.io.Serializable

/**
 * An option chosen in a cart item's option group, and whether it can still be had.
 */
data class CartItemOptionResult(
    val id: Long,
    val name: String?,
    val notAvailable: Boolean,
) : Serializable
