/*
 * Retrofit endpoint that reads the countries configuration from the WS_GW1 gateway. Because the
 * path begins with a slash, Retrofit resolves it against the base url's host and drops any path
 * the base url carries.
 */
package com.renretix.useraccount.v2.infrastructure.apiClients

import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import com.renretix.useraccount.v2.infrastructure.model.GetCountriesResponse
import io.reactivex.Single
import retrofit2.http.GET

interface CountryClient {

    /** The countries with their phone prefixes and number placeholders. */
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @GET("/mobile/v1/countries/configuration")
    fun getCountriesConfiguration(): Single<GetCountriesResponse>
}
