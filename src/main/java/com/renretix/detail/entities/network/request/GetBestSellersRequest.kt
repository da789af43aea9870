package com.renretix.detail.entities.network.request

/**
 * Asks for at most max best sellers of a partner (shop).
 */
data class GetBestSellersRequest(
    val partnerId: Long,
    val max: Int
)
