package com.renretix.services.usermanager.update

import com.google.gson.annotations.SerializedName
import com.renretix.models.models.shopping.OrdersListData
import com.renretix.services.core.ServiceInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The user's past orders of one kind (PENDING, CONFIRMED) in a country, one page at a time, and
 * the order a review reminder's hash names.
 */
@ServiceInfo(name = "Orders", url = "https://mobile-api.food-orders.example/mobile/v3/")
interface OrdersInterface {

    @GET("orders")
    fun getOrders(
        @Query("countryId") countryId: Long,
        @Query("state") state: String,
        @Query("offset") offset: Int,
        @Query("max") max: Int
    ): Observable<OrdersResult>

    @GET("orders/hash/{orderHash}")
    fun getOrderByHash(@Path("orderHash") orderHash: String): Observable<OrderResult>

    /** The order a review reminder names. */
    class OrderResult(
        @SerializedName("data")
        val order: OrdersListData? = null
    )

    /** A page of orders and how many the user has in all. */
    class OrdersResult(
        @SerializedName("total")
        val total: Int = 0,
        @SerializedName("data")
        val orders: List<OrdersListData>? = null
    )
}
