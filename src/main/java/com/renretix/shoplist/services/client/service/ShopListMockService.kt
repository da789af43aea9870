/*
 * Declares another Retrofit interface for shop list components, with explicit JSON Content-Type
 * headers and none of the gateway, cache or version annotations that ShopListService uses.
 */
package com.renretix.shoplist.services.client.service

import com.renretix.shoplist.alchemist.core.model.NetworkComponent
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

@Suppress("TooManyFunctions")
@JvmSuppressWildcards
internal interface ShopListMockService {

    @Headers("Content-Type: application/json")
    @GET("shoplist/{businessType}?")
    suspend fun fetchComponents(
        @Path("businessType") businessType: String,
        @Query("point") point: String,
        @Query("country") countryId: Long,
        @Query("nextPage") nextPage: String?,
        @Query("categories") categoryId: Long?,
        @Query("commandId") commandId: String?,
        @Query("value") searchQuery: String?,
        @Query("includePaymentMethods") includePaymentMethods: String
    ): NetworkComponent

    /**
     * Passes businessType as a query parameter instead of a path segment and pages only by the
     * nextPage token, which Retrofit URL-encodes here.
     */
    @Headers("Content-Type: application/json")
    @GET("shoplist")
    suspend fun fetchComponent(
        @Query("businessType") businessType: String,
        @Query("nextPage") nextPage: String?
    ): NetworkComponent
}
