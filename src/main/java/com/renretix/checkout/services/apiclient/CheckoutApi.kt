package com.renretix.checkout.services.apiclient

import com.google.gson.annotations.SerializedName
import com.renretix.models.models.profile.User
import com.renretix.models.tracking.TrackingResult
import com.renretix.servicecore.internal.annotations.CacheInfo
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * Retrofit endpoints the checkout calls besides the cart: whether the user ordered from a partner
 * lately, the marketing campaign's tracking data, the terms accepted and the user's country.
 */
interface CheckoutApi {

    @CacheInfo
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @GET("orders/recently/{partnerId}")
    suspend fun getRecentlyOrdered(@Path("partnerId") partnerId: Long): RecentlyOrderedResponse

    @CacheInfo
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @GET("tracking/campaign")
    suspend fun getTrackingInfo(@QueryMap params: Map<String, String>): TrackingResult

    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @POST("users/terms/{countryId}")
    suspend fun postTermsAndConditions(@Path("countryId") countryId: Long)

    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @PUT("users/country/{countryId}")
    suspend fun putUserForCountry(@Path("countryId") countryId: String, @Body user: User)
}

/** Whether the user ordered from the partner lately. */
data class RecentlyOrderedResponse(
    @SerializedName("recentlyOrdered")
    val recentlyOrdered: Boolean = false,
)
