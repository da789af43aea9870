package com.renretix.detail.entities.ui

/**
 * The free-delivery bar: the currency it shows and the order total from which delivery is free.
 */
data class FreeDeliveryProgressUiModel(
    val currencySymbol: String,
    val total: Double
)
