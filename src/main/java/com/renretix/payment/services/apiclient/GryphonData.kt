/*
 * Retrofit declaration of the bin-campaign lookup as a suspend GET. Initiative, country, city and
 * partner are required. iins is nullable, and Retrofit drops it from the query when it is null, so
 * the request then carries no card prefixes.
 */
package com.renretix.payment.services.apiclient

import com.renretix.payment.services.dtos.BinCampaignResponseGryphon
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The card-bin campaigns (discounts for cards of a bank) service.
 */
interface GryphonData {

    @ServiceInfo(type = UrlProvider.Type.BASE_GW, path = "payments/bin-campaigns")
    @ParseVersion
    @GET("payments/bin-campaigns")
    suspend fun getBinCampaigns(
        @Query("initiative") initiative: String,
        @Query("country") countryId: Long,
        @Query("city") cityId: Long,
        @Query("partner") partnerId: Long,
        @Query("iins") iins: String?
    ): BinCampaignResponseGryphon
}
