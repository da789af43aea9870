package com.renretix.cart.service.repository.models

/**
 * The cost rows of the checkout's ticket: subtotal, each discount and charge, and the total, in the
 * user's currency.
 */
data class CartCostDescription(
    val currentCurrency: String?,
    val productSubTotal: Double,
    val joker: Double,
    val deliveryCharge: Double,
    val plusAbsorbed: Double,
    val taxes: Double,
    val discountStamps: Double,
    val appliedVoucher: Double,
    val binDiscount: Double,
    val binName: String,
    val cashback: Double,
    val cashbackName: String,
    val purchaseTotal: Double,
)
