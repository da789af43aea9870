/*
 * Serves menu requests by passing each one straight to the restaurant detail API client.
 */
package com.renretix.shopdetail.repositories

import com.renretix.shopdetail.services.apiclient.RestaurantDetailApiClient

class RestaurantDetailRepositoryImpl(
    private val apiClient: RestaurantDetailApiClient
) : RestaurantDetailRepository {
    /**
     * The interface's default values apply to calls here, since overrides can't redeclare
     * defaults; every argument, isNiles included, is forwarded unchanged.
     */
    override suspend fun getMenuByRestaurantId(
        shopId: Long?,
        removePromotions: Boolean,
        categoryId: Long?,
        searchValue: String?,
        isNiles: Boolean
    ) = apiClient.getMenuByRestaurantId(shopId, removePromotions, categoryId, searchValue, isNiles)
}
