/*
 * Retrofit interface for the tips configuration endpoints on the gateway; both calls are suspend
 * functions that return the parsed ResponseDTO or throw when the call fails.
 */
package com.renretix.tips.services.apiclient

import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import com.renretix.tips.services.dtos.ResponseDTO
import retrofit2.http.GET
import retrofit2.http.Query

interface ConfigServiceApi {

    @ServiceInfo(type = UrlProvider.Type.BASE_GW, path = "tips/configuration/checkout")
    @ParseVersion
    @GET("tips/configuration/checkout")
    suspend fun getCheckoutConfig(
        @Query("country") country: String,
        @Query("paymentMethod") paymentMethod: String?,
        @Query("deliveryType") deliveryType: String?,
        @Query("wallet") wallet: Boolean?,
        @Query("pickup") pickup: Boolean?,
        @Query("userId") userId: Long?,
        @Query("cartGuid") cartGuid: String?,
        @Query("variation") variation: String
    ): ResponseDTO

    @ServiceInfo(type = UrlProvider.Type.BASE_GW, path = "tips/configuration/review")
    @ParseVersion
    @GET("tips/configuration/review")
    suspend fun getReviewConfig(
        @Query("country") country: String,
        @Query("userId") userId: Long,
        @Query("orderId") orderId: String
    ): ResponseDTO
}
