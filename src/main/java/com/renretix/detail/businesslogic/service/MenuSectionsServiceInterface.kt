/*
 * Declares one Retrofit GET for a menu's sections. Unlike the RxJava services here, it returns a
 * coroutine Deferred that the caller awaits.
 */
package com.renretix.detail.businesslogic.service

import com.renretix.detail.entities.network.response.GetSimpleSectionsResult
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The sections of a shop's menu, as shelves.
 */
interface MenuSectionsServiceInterface {
    /**
     * shopId is sent under the query name restaurantId: menuId 7 with shopId 3 requests
     * menus/7/sections?restaurantId=3.
     */
    @GET("menus/{menuId}/sections")
    @ServiceInfo(type = UrlProvider.Type.WS3)
    @ParseVersion
    fun getMenuSections(
        @Path("menuId") menuId: Long,
        @Query("restaurantId") shopId: Long
    ): Deferred<GetSimpleSectionsResult>
}
