package com.renretix.services.restaurantmanager

import com.renretix.models.results.ValidateCoordinatesResult
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A shop's shipping info for a point ("lat,lng"): whether it delivers there, its fee and delivery
 * time, for an order total where there is one.
 */
interface ShippingInfoForLocationService {

    @GET("restaurants/{shopId}/shippingInfo")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun getShippingCost(
        @Path("shopId") shopId: Long?,
        @Query("point") point: String?,
        @Query("totalAmount") totalCost: Double? = null
    ): Observable<ValidateCoordinatesResult>
}
