/*
 * Declares three GETs under the same base, each keyed by a single id: promotions and the menu by
 * restaurant, and a product by its own id.
 */
package com.renretix.services.pizzapizzamanager

import com.renretix.models.results.PizzaPizzaMenuResult
import com.renretix.models.results.PizzaPizzaProductResult
import com.renretix.services.core.ServiceInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The promotions a Pizza Pizza shop offers (2x1, happy hour), and its menu.
 */
@ServiceInfo(name = "PizzaPizzaPromotions", url = "https://mobile-api.food-orders.example/mobile/v3/")
interface PizzaPizzaInterface {

    /**
     * restoId is nullable here, unlike in getMenu. A null value leaves restaurantId out of the
     * query.
     */
    @GET("promotions/pizzapizza")
    fun getPromotions(@Query("restaurantId") restoId: Long?): Observable<PizzaPizzaPromotionResult>

    @GET("menus/pizzapizza")
    fun getMenu(@Query("restaurantId") restoId: Long): Observable<PizzaPizzaMenuResult>

    @GET("products/pizzapizza")
    fun getProduct(@Query("productId") productId: Long): Observable<PizzaPizzaProductResult>
}
