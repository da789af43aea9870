package com.renretix.detail.entities.tracking

/**
 * The shop fields an add-to-cart event reports.
 */
data class AddToCartShop(
    val id: Long,
    val name: String?,
    val businessType: String,
    val discount: Int,
    val mainCategory: String,
    val minDeliveryAmount: Double,
    val shopMainCuisine: String
)
