package com.renretix.detail.entities.network.request

/**
 * Asks for the option groups of a product; max goes to the service as given.
 */
data class GetProductOptionsRequest(
    val productId: Long,
    val shopId: Long,
    val max: String
)
