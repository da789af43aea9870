package com.renretix.detail.entities.vo

/**
 * What decides whether the free-delivery bar shows: the shop offers free delivery from
 * amountFreeDelivery on, priced in currencySymbol.
 */
data class FreeDeliveryVo(
    val currencySymbol: String,
    val enableFreeDelivery: Boolean,
    val amountFreeDelivery: Double
)
