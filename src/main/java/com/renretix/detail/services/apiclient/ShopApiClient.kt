/*
 * Declares the two suspending calls that fetch a shop, one by id and one by link, each answering
 * with a Response wrapping a GetShopResult.
 */
package com.renretix.detail.services.apiclient

import com.renretix.detail.services.dto.RestaurantByIdRequest
import com.renretix.detail.services.dto.RestaurantByLinkRequest
import com.renretix.detail.services.dto.result.GetShopResult
import com.renretix.models.response.Response

/**
 * Contract of ShopApiClientImpl, the implementation the app binds for it.
 */
interface ShopApiClient {
    suspend fun getRestaurantById(request: RestaurantByIdRequest): Response<GetShopResult>
    suspend fun getRestaurantByLink(request: RestaurantByLinkRequest): Response<GetShopResult>
}
