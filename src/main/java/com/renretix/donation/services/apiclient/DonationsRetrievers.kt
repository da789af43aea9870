/*
 * Retrofit interface for the donations endpoints. Each call is a suspend function, so it runs
 * inside a coroutine and returns the parsed response body. Each call also carries @ServiceInfo,
 * which repeats its relative path with the BASE_GW url type, and @ParseVersion.
 */
package com.renretix.donation.services.apiclient

import com.renretix.donation.entities.DonationCampaign
import com.renretix.donation.entities.DonationCampaignSummary
import com.renretix.donation.services.dtos.Donation
import com.renretix.donation.services.dtos.DonationResponse
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The donations service: the campaign of a country, a provider's campaign with its amounts, and
 * the donation itself.
 */
interface DonationsRetrievers {

    @ServiceInfo(type = UrlProvider.Type.BASE_GW, path = "donations/info")
    @ParseVersion
    @GET("donations/info")
    suspend fun getDonationInfo(@Query("country") countryId: String): DonationCampaignSummary

    /**
     * provider fills the {provider} path segment, and countryId is sent as the country query
     * parameter.
     */
    @ServiceInfo(type = UrlProvider.Type.BASE_GW, path = "donations/{provider}/campaigns")
    @ParseVersion
    @GET("donations/{provider}/campaigns")
    suspend fun getCampaigns(@Path("provider") provider: String, @Query("country") countryId: String): DonationCampaign

    /**
     * The Donation is serialized as the request body; SendDonation flattens the DonationResponse
     * that comes back.
     */
    @ServiceInfo(type = UrlProvider.Type.BASE_GW, path = "donations")
    @ParseVersion
    @POST("donations")
    suspend fun sendDonation(@Body donation: Donation): DonationResponse
}
