package com.renretix.servicecore.services

import com.google.gson.annotations.SerializedName
import com.renretix.models.results.SearchRestaurantsResult
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The shops of a channel (the query names the country, point, channel and page) and the online
 * payment methods of a country.
 */
interface ChannelsService {

    @GET("search/restaurants")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun getChannelsItems(@QueryMap parameters: Map<String, String>): Single<SearchRestaurantsResult>

    @GET("paymentMethods/online")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun getOnlinePaymentMethodsId(@Query("countryId") countryId: String): Single<OnlinePaymentMethodsIdsResult>

    /**
     * The ids of the country's online payment methods, comma-separated.
     */
    class OnlinePaymentMethodsIdsResult(@SerializedName("ids") val ids: String = "")
}
