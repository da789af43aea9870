/*
 * Declares the legacy upselling endpoint, whose base URL comes from the ServiceInfo annotation on
 * the interface.
 */
package com.renretix.services.advertising

import com.renretix.services.core.ServiceInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The advertising service: the products suggested in the cart of a shop.
 */
@ServiceInfo(name = "GetAdvertising", url = "https://mobile-api.food-orders.example/mobile/v3/")
interface GetAdvertisingInterface {

    /**
     * The path is relative to the ServiceInfo URL. The three query flags are sent as they are
     * given, and the Observable does nothing until it is subscribed.
     */
    @GET("advertising/restaurants/{restaurantId}/upselling")
    fun getUpselling(
        @Path("restaurantId") restaurantId: Long,
        @Query("branded") branded: Boolean,
        @Query("countryId") countryId: Long,
        @Query("includeProducts") includeProducts: Boolean
    ): Observable<GetUpsellingResult>
}
