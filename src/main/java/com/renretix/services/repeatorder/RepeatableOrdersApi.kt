/*
 * Declares the coroutine call for repeatable orders near a location, with ServiceInfo naming the
 * WS_GW1 URL type, and the wrapper its response maps to.
 */
package com.renretix.services.repeatorder

import com.google.gson.annotations.SerializedName
import com.renretix.models.models.shopping.RepeatOrderBasicInfo
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The user's repeatable orders near a point.
 */
interface RepeatableOrdersApi {

    @GET("orders/repeatable")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    suspend fun getRepeatableOrders(
        @Query("lat") latitude: String,
        @Query("lng") longitude: String
    ): RepeatableOrdersResult

    /**
     * Every constructor parameter has a default, so Kotlin adds a no-argument constructor. A
     * response without data therefore leaves an empty list.
     */
    class RepeatableOrdersResult(
        @SerializedName("data")
        val repeatOrdersArray: List<RepeatOrderBasicInfo> = emptyList()
    )
}
