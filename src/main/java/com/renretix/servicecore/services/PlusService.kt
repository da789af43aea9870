/*
 * Declares the Plus subscription endpoints, all on WS_GW1 with ParseVersion and each returning a
 * single-answer Single. Plans are looked up by country, while the user's subscriptions and
 * cancelling are addressed by the user id in the path. Subscribing posts a SubscriptionRequest
 * body and is the only call here that does not put an id in the path or query.
 */
package com.renretix.servicecore.services

import com.renretix.models.models.plus.PlusPlan
import com.renretix.models.models.plus.SubscriptionRequest
import com.renretix.models.models.plus.SubscriptionResult
import com.renretix.models.results.PlusSubscriptionResult
import com.renretix.models.results.UnsubscribePlusResult
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Plus, the delivery subscription: a country's plans, the user's subscriptions, subscribing and
 * cancelling.
 */
interface PlusService {

    /**
     * The SubscriptionRequest is sent as the JSON body, and the answer is parsed into
     * PlusSubscriptionResult.
     */
    @POST("plus/subscriptions")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun postSubscription(@Body request: SubscriptionRequest): Single<PlusSubscriptionResult>

    /**
     * The answer is parsed directly as a JSON array of plans, with no wrapping result object.
     */
    @GET("plus/plans")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun getPlansByCountry(@Query("countryId") countryId: Long): Single<List<PlusPlan>>

    /**
     * The validation flag is passed through as a query value together with the country.
     */
    @GET("plus/users/{userId}/subscriptions")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun getSubscriptions(
        @Path("userId") userId: Long, @Query("countryId") countryId: Long, @Query("validation") validation: Boolean
    ): Single<SubscriptionResult>

    /**
     * The plan to cancel is named by its Int id in the path, under the user's id.
     */
    @DELETE("plus/users/{userId}/subscriptions/{planId}")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun deleteSubscription(@Path("userId") userId: Long, @Path("planId") planId: Int): Single<UnsubscribePlusResult>
}
