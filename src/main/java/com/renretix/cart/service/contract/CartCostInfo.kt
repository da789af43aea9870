package com.renretix.cart.service.contract

import com.renretix.cart.service.repository.models.ncr.BrandCampaign
import com.renretix.models.models.payment.BinDiscountData

/**
 * The amounts of the current cart: totals, shipping, taxes and each discount.
 */
interface CartCostInfo {
    val taxes: Double
    val voucherDiscount: Double
    val stampsDiscount: Double
    val plusShippingDiscount: Double
    val cashBackAmount: Double
    val minimumRequired: Double
    val bINDiscount: BinDiscountData?
    val brandedCampaign: BrandCampaign
    val pizzaPizzaTwoXOneDiscount: Double
    val pizzaPizzaHappyHourDiscount: Double

    fun cartTotal(): Double

    fun productSubTotal(): Double

    fun shippingAmount(): Double

    fun getSubtotalAndShipping(): Double = productSubTotal() + shippingAmount()

    /** Whether the shipping is charged nothing although it has a cost. */
    fun applyFreeDelivery(): Boolean
}
