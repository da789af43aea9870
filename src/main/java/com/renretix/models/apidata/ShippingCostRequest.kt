package com.renretix.models.apidata

/**
 * Asks a shop's shipping cost to a point ("lat,lng"), for an order total where there is one.
 */
data class ShippingCostRequest @JvmOverloads constructor(
    val shopId: Long?,
    val point: String?,
    val totalCost: Double? = null
)
