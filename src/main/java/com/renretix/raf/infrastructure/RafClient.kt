package com.renretix.raf.infrastructure

import com.renretix.raf.domain.entities.Advocate
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The refer-a-friend API: the advocate (code, texts, rules, terms and progress) of the logged-in
 * user in a country.
 */
interface RafClient {
    @GET("raf/advocate")
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    suspend fun getAdvocate(@Query("countryCode") countryCode: String): Advocate
}
