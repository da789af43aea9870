/*
 * Declares the suspending Retrofit GET call that fetches a help center URL, sending user, device,
 * order and locale details as query parameters.
 */
package com.renretix.helpcenter.services.apiclient

import com.renretix.models.models.helpcenter.HelpCenterResult
import com.renretix.servicecore.internal.annotations.CacheInfo
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import retrofit2.http.GET
import retrofit2.http.Query

interface HelpCenterApi {

    /**
     * Retrofit leaves out a query parameter whose value is null, so a null orderId drops it from
     * the URL. The call itself may also return null.
     */
    @ServiceInfo(type = UrlProvider.Type.BASE_GW)
    @ParseVersion
    @CacheInfo
    @GET("helpcenter/url")
    suspend fun getHelpCenterUrl(
        @Query("brand") brand: String,
        @Query("userId") userId: Long,
        @Query("userToken") userToken: String,
        @Query("timezone") timeZone: Int,
        @Query("appVersion") appVersion: String,
        @Query("orderId") orderId: Long?,
        @Query("email") email: String,
        @Query("country") country: String,
        @Query("language") language: String,
        @Query("verificationToken") verificationToken: String,
        @Query("name") name: String,
        @Query("guest") guest: Boolean,
        @Query("deviceId") deviceId: String
    ): HelpCenterResult?
}
