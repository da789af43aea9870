package com.renretix.detail.entities.network.request

/**
 * Asks for one product of a shop.
 */
data class GetProductRequest(
    val productId: Long,
    val shopId: Long
)
