/*
 * Retrofit lookup of how an e-mail's account can log in within a country. The answer is the raw
 * FoundLoginMethodsResponse; the domain side sees LoginMethods through LoginMethodsRepository.
 */
package com.renretix.useraccount.v2.infrastructure.apiClients

import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import com.renretix.useraccount.v2.infrastructure.model.FoundLoginMethodsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

/**
 * The phone token travels as the phonetoken header, and the e-mail and country travel as query
 * parameters.
 */
interface LoginMethodsClient {

    /** The validated phone's token authorises the lookup. */
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @GET("/mobile/v1/users/loginMethods")
    fun find(
        @Header("phonetoken") phoneToken: String,
        @Query("email") email: String,
        @Query("countryId") countryId: Long
    ): Single<FoundLoginMethodsResponse>
}
