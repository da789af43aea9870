/*
 * Declares the GET for one repeatable order by id, and the wrapper its body maps to.
 */
package com.renretix.services.usermanager

import com.google.gson.annotations.SerializedName
import com.renretix.models.models.shopping.RepeatableOrder
import com.renretix.services.core.ServiceInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * One of the user's past orders, as it can be ordered again.
 */
@ServiceInfo(name = "GetOrderByID", url = "https://mobile-api.food-orders.example/mobile/v3/")
interface GetOrderByIDInterface {

    @GET("orders/{orderId}/repeatable")
    fun getRepeatableOrderById(@Path("orderId") orderId: Long): Observable<RepeatableOrderResult>

    /**
     * The order comes from the data key and is null when the response lacks it.
     */
    class RepeatableOrderResult(
        @SerializedName("data")
        val orders: RepeatableOrder? = null
    )
}
