package com.renretix.detail.businesslogic.service

import com.renretix.detail.entities.network.response.GetProductsFromSectionResult
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The products of a shop's menu shown in the shelve detail, a page at a time: those of a section,
 * those of a section that match a query, and those of the whole menu that match a query.
 */
interface ShopDetailProductsService {
    @GET("sections/{sectionId}/products")
    @ServiceInfo(type = UrlProvider.Type.WS3)
    @ParseVersion
    fun getProductsFromSection(
        @Path("sectionId") sectionId: Long,
        @Query("restaurantId") shopId: Long,
        @Query("sort") sortingData: String,
        @Query("offset") offset: Int,
        @Query("max") max: Int
    ): Single<GetProductsFromSectionResult>

    @GET("menus/{menuId}/sections/{sectionId}/products/search")
    @ServiceInfo(type = UrlProvider.Type.WS3)
    @ParseVersion
    fun getProductsFromSectionBySearch(
        @Path("menuId") menuId: Long,
        @Path("sectionId") sectionId: Long,
        @Query("restaurantId") shopId: Long,
        @Query("query") query: String,
        @Query("offset") offset: Int,
        @Query("max") max: Int,
        @Query("tolerant") tolerant: Boolean,
        @Query("sort") sortingData: String
    ): Single<GetProductsFromSectionResult>

    @GET("menus/{menuId}/products/search")
    @ServiceInfo(type = UrlProvider.Type.WS3)
    @ParseVersion
    fun getProductsFromMenuBySearch(
        @Path("menuId") menuId: Long,
        @Query("restaurantId") shopId: Long,
        @Query("query") query: String,
        @Query("offset") offset: Int,
        @Query("max") max: Int,
        @Query("tolerant") tolerant: Boolean,
        @Query("sort") sortingData: String
    ): Single<GetProductsFromSectionResult>
}
