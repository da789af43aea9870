package com.renretix.shopdetail.api

import com.renretix.models.results.GetMenuSectionsServiceResult
import com.renretix.services.core.ServiceInfo
import com.renretix.shopdetail.api.bestsellers.MenuBestSellersResult
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A shop's menu, a page of sections at a time: its sections (with or without their products), its
 * branded sections and its best sellers.
 */
@ServiceInfo(name = "ShopMenu", url = "https://mobile-api.food-orders.example/mobile/v3/")
interface ShopMenuInterface {

    @GET("restaurants/{restaurantId}/menu/sections")
    fun getMenuSections(
        @Path("restaurantId") restaurantId: Long,
        @Query("offset") offset: Int,
        @Query("max") max: Int,
        @Query("excludeProducts") excludeProducts: Boolean,
        @Query("brandedShelves") brandedShelves: Boolean
    ): Observable<GetMenuSectionsServiceResult>

    @GET("restaurants/{restaurantId}/menu/sections/branded")
    fun getBrandedSections(@Path("restaurantId") restaurantId: Long): Observable<GetMenuSectionsServiceResult>

    @GET("restaurants/{restaurantId}/menu/bestsellers")
    fun getBestSellers(@Path("restaurantId") restaurantId: Long, @Query("max") max: Int): Observable<MenuBestSellersResult>
}
