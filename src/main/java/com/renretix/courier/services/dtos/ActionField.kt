package com.renretix.courier.services.dtos

/**
 * The transaction of a purchase: its id, amounts and coupon.
 */
data class ActionField(
    val id: String? = null,
    val revenue: Double? = null,
    val tax: Double? = null,
    val shipping: Double? = null,
    val coupon: String? = null
)
