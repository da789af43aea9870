/*
 * One cached GET of a shop's order times at a coordinate pair, returned as a Deferred for the
 * caller to await.
 */
package com.renretix.checkout.services.apiclient

import com.renretix.checkout.services.dtos.DeliveryTimeResult
import com.renretix.servicecore.internal.annotations.CacheInfo
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Retrofit endpoint of a shop's order times (as soon as possible, pre-order slots) at a location. */
interface OrderTimesApi {

    /**
     * vendorId fills the path, while lat and lng go in the query. Two locations for the same shop
     * are therefore two distinct requests.
     */
    @CacheInfo
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @GET("vendors/{vendorId}/ordertimes")
    fun getOrderTimes(
        @Path("vendorId") vendorId: Long,
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
    ): Deferred<DeliveryTimeResult>
}
