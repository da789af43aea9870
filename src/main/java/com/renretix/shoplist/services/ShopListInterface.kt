package com.renretix.shoplist.services

import com.renretix.models.results.ShopListResult
import com.renretix.services.core.ServiceInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The legacy home page: the shop list and the swimlanes at a point, each with its own offset and
 * size (offset/max, offsetSwimlanes/maxSwimlanes), with the filters, sort and price range chosen.
 */
@ServiceInfo(name = "ShopList", url = "https://mobile-api.food-orders.example/mobile/v3/")
interface ShopListInterface {

    @GET("search/shopList")
    fun getShopList(@QueryMap parameters: Map<String, String>): Observable<ShopListResult>
}
