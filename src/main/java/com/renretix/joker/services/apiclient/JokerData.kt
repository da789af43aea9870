/*
 * Declares the joker HTTP endpoints as Retrofit POST calls, each returning an RxJava Single. The
 * Single emits one parsed result or an error, and the request runs only when it is subscribed.
 * Every endpoint carries the same four service annotations.
 */
package com.renretix.joker.services.apiclient

import com.renretix.models.models.joker.JokerBodyRequest
import com.renretix.models.models.joker.JokerOffersRequest
import com.renretix.models.models.joker.JokerOffersResult
import com.renretix.models.models.joker.JokerResult
import com.renretix.servicecore.internal.annotations.CacheInfo
import com.renretix.servicecore.internal.annotations.Errors
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface JokerData {
    /**
     * countryId goes in the query string and the request object goes in the body.
     */
    @POST("joker/current")
    @CacheInfo
    @Errors
    @ParseVersion
    @ServiceInfo
    fun current(@Query("countryId") countryId: Int, @Body jokerBodyRequest: JokerBodyRequest): Single<JokerResult>

    @POST("joker/offers")
    @CacheInfo
    @Errors
    @ParseVersion
    @ServiceInfo
    fun getOffers(@Body jokerOffersRequest: JokerOffersRequest): Single<JokerOffersResult>

    /**
     * Both ids fill the path, so offerId 10 and offerCode 3 post to joker/accept/10/3.
     */
    @POST("joker/accept/{offerId}/{offerCode}")
    @CacheInfo
    @Errors
    @ParseVersion
    @ServiceInfo
    fun book(@Path("offerId") offerId: Long, @Path("offerCode") offerCode: Long, @Body jokerBodyRequest: JokerBodyRequest): Single<JokerResult>

    /**
     * Rejecting needs only the offer id in the path, with no offer code.
     */
    @POST("joker/reject/{offerId}")
    @CacheInfo
    @Errors
    @ParseVersion
    @ServiceInfo
    fun reject(@Path("offerId") offerId: Long, @Body jokerBodyRequest: JokerBodyRequest): Single<JokerResult>

}
