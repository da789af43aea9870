package com.renretix.services.onlinehelp.managers

import com.renretix.models.models.helpcenter.HelpCenterResult
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The help center address service on the gateway (the same call as the help center module's
 * HelpCenterApi); a null orderId is left out of the query.
 */
interface HelpCenterData {

    @ServiceInfo(type = UrlProvider.Type.BASE_GW)
    @ParseVersion
    @GET("helpcenter/url")
    suspend fun getHelpCenterUrl(
        @Query("brand") brand: String,
        @Query("userId") userId: Long,
        @Query("userToken") token: String,
        @Query("timezone") timezone: Int,
        @Query("appVersion") version: String,
        @Query("orderId") orderId: Long?,
        @Query("email") email: String,
        @Query("country") iso: String,
        @Query("language") lang: String,
        @Query("verificationToken") identity: String,
        @Query("name") name: String,
        @Query("guest") guest: Boolean,
        @Query("deviceId") deviceId: String
    ): HelpCenterResult
}
