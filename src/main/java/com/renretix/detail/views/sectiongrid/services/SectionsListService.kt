/*
 * Declares the Retrofit call for one page of a partner menu's sections. It also sets how many
 * products each section carries and whether products are left out.
 */
package com.renretix.detail.views.sectiongrid.services

import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The sections of a shop's menu, a page at a time, each with its first products.
 */
internal interface SectionsListService {
    /**
     * As a suspend call, it makes Retrofit throw on a non-2xx reply. A null partnerId drops that
     * query, while a null menuId makes the path fail.
     */
    @GET("menus/{menuId}/sections/list")
    @ServiceInfo(type = UrlProvider.Type.WS3)
    @ParseVersion
    suspend fun getSections(
        @Path("menuId") menuId: Long?,
        @Query("partnerId") partnerId: Long?,
        @Query("offset") offset: Int,
        @Query("max") max: Int,
        @Query("maxProducts") maxProducts: Int,
        @Query("branded") branded: Boolean,
        @Query("excludeProducts") excludeProducts: Boolean
    ): SectionsListResult
}
