package com.renretix.services.pizzapizzamanager

import com.renretix.services.core.ServiceInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The promotions a Pizza Pizza shop offers (2x1, happy hour).
 */
@ServiceInfo(name = "PizzaPizzaPromotions", url = "https://mobile-api.food-orders.example/mobile/v3/")
interface PizzaPizzaInterface {

    @GET("promotions/pizzapizza")
    fun getPromotions(@Query("restaurantId") restoId: Long?): Observable<PizzaPizzaPromotionResult>
}
