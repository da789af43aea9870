/*
 * Declares the Retrofit call for a shop's best sellers, returned as an RxJava Single that emits
 * one result or one error.
 */
package com.renretix.detail.businesslogic.service

import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import com.renretix.shopdetail.api.bestsellers.MenuBestSellersResult
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A shop's best-selling products.
 */
interface BestSellersServiceInterface {
    /**
     * partnerId fills the path and max becomes a query parameter: partnerId 42 with max 10
     * requests restaurants/42/bestSellers?max=10.
     */
    @GET("restaurants/{partnerId}/bestSellers")
    @ServiceInfo(type = UrlProvider.Type.WS3)
    @ParseVersion
    fun getBestSellers(
        @Path("partnerId") partnerId: Long,
        @Query("max") max: Int
    ): Single<MenuBestSellersResult>
}
