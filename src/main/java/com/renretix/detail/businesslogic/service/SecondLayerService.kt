/*
 * Declares the Retrofit calls for a menu's second layer, each returned as an RxJava Single.
 * Categories and their products are paged with offset and max. A category's sections come back in
 * one call. Retrofit appends query parameters in declaration order, after restaurantId.
 */
package com.renretix.detail.businesslogic.service

import com.renretix.detail.entities.network.response.GetSecondLayerCategoriesResult
import com.renretix.detail.entities.network.response.GetSecondLayerProductsResult
import com.renretix.detail.entities.network.response.GetSecondLayerSectionsResult
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The products of a second-layer category of a shop's menu, a page at a time.
 */
interface SecondLayerService {
    /**
     * menuId 5, categoryId 8, shopId 3, offset 40 and max 20 request
     * menus/5/categories/8/products?restaurantId=3&offset=40&max=20.
     */
    @GET("menus/{menuId}/categories/{categoryId}/products")
    @ServiceInfo(type = UrlProvider.Type.WS3)
    @ParseVersion
    fun getSecondLayerProducts(
        @Path("menuId") menuId: Long,
        @Path("categoryId") categoryId: Int,
        @Query("restaurantId") shopId: Long,
        @Query("offset") offset: Int,
        @Query("max") max: Int
    ): Single<GetSecondLayerProductsResult>

    /**
     * This is paged the same way as the products but without a category, so the categories of the
     * whole menu come back a slice at a time.
     */
    @GET("menus/{menuId}/categories")
    @ServiceInfo(type = UrlProvider.Type.WS3)
    @ParseVersion
    fun getSecondLayerCategories(
        @Path("menuId") menuId: Long,
        @Query("restaurantId") shopId: Long,
        @Query("offset") offset: Int,
        @Query("max") max: Int
    ): Single<GetSecondLayerCategoriesResult>

    /**
     * There is no offset or max, so all sections of the category come in one response.
     */
    @GET("menus/{menuId}/categories/{categoryId}/sections")
    @ServiceInfo(type = UrlProvider.Type.WS3)
    @ParseVersion
    fun getSecondLayerSections(
        @Path("menuId") menuId: Long,
        @Path("categoryId") categoryId: Long,
        @Query("restaurantId") shopId: Long
    ): Single<GetSecondLayerSectionsResult>
}
