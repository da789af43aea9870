package com.renretix.checkout.services.apiclient

import com.renretix.checkout.services.dtos.BillingFieldValidation
import com.renretix.checkout.services.dtos.DynamicComponent
import com.renretix.servicecore.internal.annotations.CacheInfo
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import kotlinx.coroutines.Deferred
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Retrofit endpoints of the billing form: the form the country asks for, and the check of the
 * filled fields at the address the form's button names.
 */
interface BillingApi {

    @CacheInfo
    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @GET("billing/configuration")
    fun getBillingConfigurationAsync(
        @Query("countryId") countryId: Long,
        @Query("partnerId") partnerId: Long,
    ): Deferred<DynamicComponent>

    @ParseVersion
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @POST
    fun checkBillingInfoAsync(
        @Body billingFields: Map<String, String>,
        @Url validateUrl: String,
    ): Deferred<List<BillingFieldValidation>>
}
