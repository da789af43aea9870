package com.renretix.orderui.businesslogic.entities

/**
 * The shop as the order screens show it on their info card: logo, name, delivery time and the
 * shipping and minimum amounts.
 */
data class Partner(
    val partnerId: Long,
    val logo: String?,
    val name: String?,
    val isExpress: Boolean,
    val deliveryTime: String,
    val isVariableShippingFee: Boolean?,
    val shippingAmount: Double,
    val shippingIsPercentage: Boolean,
    val minDeliveryAmount: Double
)
