package com.renretix.models.tracking

import com.renretix.models.results.ValidateCoordinatesResult

/**
 * What the shipping-info event reports of a shop's answer for a point: whether it delivers there,
 * its fee (and whether the fee is a percentage), the minimum order and the delivery time and zone.
 */
data class ShippingCostTrackingData(
    val delivers: Boolean,
    val deliveryFee: Double?,
    val deliveryFeeIsPercentage: Boolean,
    val minimumOrderValue: Double?,
    val deliveryTimeId: Int?,
    val deliveryZoneId: Int?
)

fun createTrackingData(result: ValidateCoordinatesResult): ShippingCostTrackingData =
    ShippingCostTrackingData(
        delivers = result.isDeliver,
        deliveryFee = result.shippingAmount,
        deliveryFeeIsPercentage = result.isPercentage,
        minimumOrderValue = result.minDeliveryAmount,
        deliveryTimeId = result.deliveryTimeId,
        deliveryZoneId = result.deliveryZoneId
    )
