package com.renretix.detail.businesslogic

/**
 * What the groceries shop detail opens with: the shop, how it was reached (deep link, reorder,
 * origin, channel, deep link url) and the category or search it starts on.
 */
data class GroceriesDetailInitialArgs(
    val shopId: Long?,
    val isInfoRestaurantDeepLinking: Boolean,
    val productId: Long?,
    val reorder: Boolean,
    val origin: String?,
    val categoryId: Long?,
    val searchValue: String?,
    val channelName: String?,
    val businessType: String?,
    val deeplink: String?
)
