package com.renretix.detail.entities.network.request

/**
 * Asks for a shop's demand (capacity) at the delivery point.
 */
data class ShopDemandRequest(
    val shopId: Long,
    val latitude: Double,
    val longitude: Double
)
