/*
 * Declares one Retrofit GET for a shop's demand at a given point, returned as an RxJava Single
 * with a single ShopDemandResult or an error.
 */
package com.renretix.detail.businesslogic.service

import com.renretix.detail.entities.network.response.ShopDemandResult
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A shop's delivery demand (capacity) at the delivery point.
 */
interface ShopDemandService {
    /**
     * shopId 3 at latitude 1.5 and longitude 2.5 requests restaurants/3/demand?lat=1.5&lng=2.5.
     */
    @GET("restaurants/{restaurantId}/demand")
    @ServiceInfo(type = UrlProvider.Type.WS3)
    @ParseVersion
    fun getShopDemand(
        @Path("restaurantId") shopId: Long,
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double
    ): Single<ShopDemandResult>
}
