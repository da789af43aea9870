/*
 * Retrofit interface with two suspend GET calls that return the same menu result type for one
 * restaurant, each aimed at a different base URL through the UrlProvider type named in
 * ServiceInfo. Both take the same parameters, and the optional ones have defaults, so callers can
 * switch endpoints without changing arguments.
 */
package com.renretix.shopdetail.services.apiclient.interfaces

import com.renretix.models.results.GetMenuByRestaurantIDResult
import com.renretix.servicecore.internal.annotations.CacheInfo
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MenuByRestaurantIdService {

    /**
     * Targets restaurants/{restaurantId}/menu on WS2, while the method below targets
     * niles/partners/{restaurantId}/menus on WS_GW1. Retrofit leaves null query values out of the
     * URL, so with the defaults only maxLayout and removePromotions=false are sent.
     */
    @ParseVersion
    @CacheInfo
    @ServiceInfo(type = UrlProvider.Type.WS2)
    @GET("restaurants/{restaurantId}/menu")
    suspend fun getMenuByRestaurantId(
        @Path("restaurantId") restaurantId: Long?,
        @Query("maxLayout") maxLayout: Int,
        @Query("removePromotions") removePromotions: Boolean = false,
        @Query("categories") categoryId: Long? = null,
        @Query("value") searchValue: String? = null
    ): GetMenuByRestaurantIDResult?

    @ParseVersion
    @CacheInfo
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @GET("niles/partners/{restaurantId}/menus")
    suspend fun getMenuByRestaurantIdNiles(
        @Path("restaurantId") restaurantId: Long?,
        @Query("maxLayout") maxLayout: Int,
        @Query("removePromotions") removePromotions: Boolean = false,
        @Query("categories") categoryId: Long? = null,
        @Query("value") searchValue: String? = null
    ): GetMenuByRestaurantIDResult?
}
