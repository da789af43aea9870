package com.renretix.models.models.banner

import java.io.Serializable

/**
 * A product a shop features in the home's swimlanes: the product and its shop, its prices and
 * discount, the shop's delivery time and channels, and how it got there (organic or paid,
 * personalized, a slot and its schedule).
 */
data class FeaturedProduct(
    val productId: Long = 0L,
    val restaurantId: Long = 0L,
    val title: String? = null,
    val restauranteName: String? = null,
    val urlBackground: String? = null,
    val price: Double = 0.0,
    val oldPrice: Double = 0.0,
    val discount: Int? = null,
    val promotion: String? = null,
    val isPromotion: Boolean = false,
    val deliveryTimeMinMinutes: Int = 0,
    val deliveryTimeMaxMinutes: Int = 0,
    val channels: List<Int>? = null,
    val isOrganic: Boolean = true,
    val isPersonalized: Boolean = false,
    val isSlot: Boolean = false,
    val supportsSlots: Boolean = false,
    val schedule: Schedule? = null
) : Serializable {

    /**
     * The schedule a paid slot runs in.
     */
    data class Schedule(val id: Long = 0L) : Serializable
}
