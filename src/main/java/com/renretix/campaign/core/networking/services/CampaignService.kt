/*
 * Declares the Retrofit GET for a campaign's detail, answered as a single-value Rx stream.
 */
package com.renretix.campaign.core.networking.services

import com.renretix.campaign.models.results.CampaignDetailResult
import com.renretix.servicecore.internal.annotations.ParseVersion
import com.renretix.servicecore.internal.annotations.ServiceInfo
import com.renretix.servicecore.internal.utils.UrlProvider
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The campaigns a channel's deep link names.
 */
interface CampaignService {

    /**
     * The id fills the path, so 42 requests campaigns/42/details.
     */
    @GET("campaigns/{campaignId}/details")
    @ServiceInfo(type = UrlProvider.Type.WS_GW1)
    @ParseVersion
    fun getCampaignDetail(@Path("campaignId") campaignId: Long): Single<CampaignDetailResult>
}
