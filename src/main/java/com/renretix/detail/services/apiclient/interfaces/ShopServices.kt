/*
 * Declares the Retrofit endpoints that fetch one shop, either by a numeric id placed in the URL
 * path or by a link sent as a query parameter. Both take an optional point and payment-methods
 * string and return a nullable GetShopResult, and Retrofit leaves out any query parameter whose
 * argument is null.
 */
package com.renretix.detail.services.apiclient.interfaces

import com.renretix.detail.services.dto.result.GetShopResult
import com.renretix.servicecore.internal.annotations.CacheInfo
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ShopServices {

    /**
     * Only this endpoint sends newVoucherVersion; the by-link variant has no such parameter.
     */
    @GET("restaurants/{restaurantId}")
    @ServiceInfo(type = UrlProvider.Type.WS3)
    @CacheInfo
    @ParseVersion
    suspend fun getRestaurantByIdAsync(
        @Path("restaurantId") shopId: Long,
        @Query("point") point: String?,
        @Query("includePaymentMethods") includePaymentMethods: String?,
        @Query("newVoucherVersion") newVoucherVersion: Boolean?
    ): GetShopResult?

    @GET("restaurants/byLink")
    @ServiceInfo(type = UrlProvider.Type.WS3)
    @CacheInfo
    @ParseVersion
    suspend fun getRestaurantByLinkAsync(
        @Query("link") link: String,
        @Query("point") point: String?,
        @Query("includePaymentMethods") includePaymentMethods: String?
    ): GetShopResult?
}
