/*
 * Declares two Retrofit endpoints on the WS_GW1 gateway for pickup distance data: a paged list of
 * partners by distance from a point, and the distance between a point and one partner's point.
 * Both carry the version-parsing and cache annotations.
 */
package com.renretix.shoplist.services.client.service

import com.renretix.servicecore.internal.annotations.CacheInfo
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import com.renretix.shoplist.services.dtos.pickup.DistanceByPoint
import com.renretix.shoplist.services.dtos.pickup.PickupDistance
import retrofit2.http.GET
import retrofit2.http.Query

internal interface PickUpService {

    /**
     * Retrofit leaves out null query values, so a null max sends no max parameter at all.
     */
    @ParseVersion
    @GET("pickup-distance?")
    @CacheInfo
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    suspend fun getPartnersByDistances(
        @Query("country") countryId: Long,
        @Query("point") point: String,
        @Query("businessType") businessType: String,
        @Query("offset") offset: Int,
        @Query("max") max: Int?
    ): PickupDistance

    @ParseVersion
    @GET("pickup-distance-by-point?")
    @CacheInfo
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    suspend fun getDistanceByPoint(
        @Query("partnerId") partnerId: Long,
        @Query("point") point: String,
        @Query("partnerPoint") partnerPoint: String,
        @Query("businessType") businessType: String
    ): DistanceByPoint
}
