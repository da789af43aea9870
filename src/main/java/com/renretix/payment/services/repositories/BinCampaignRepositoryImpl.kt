/*
 * Fetches BIN discount campaigns for a country, city and partner by packing the arguments into one
 * request for the Gryphon API. It then adapts that API's asynchronous ApiResult callback to the
 * caller's BinCampaignCallback. Nothing is cached or transformed, and only nulls are reshaped on
 * the way back.
 */
package com.renretix.payment.services.repositories

import com.renretix.models.payments.callbacks.BinCampaignCallback
import com.renretix.models.payments.repositories.BinCampaignRepository
import com.renretix.payment.services.apiclient.ApiResult
import com.renretix.payment.services.apiclient.GryphonApi
import com.renretix.payment.services.dtos.BinCampaign
import com.renretix.payment.services.dtos.BinCampaignResponseGryphon
import com.renretix.payment.services.dtos.BinCampaignsRequest

class BinCampaignRepositoryImpl (private val gryphonApi: GryphonApi) :
    BinCampaignRepository<BinCampaign> {
    override fun getBinDiscounts(
        countryId: Long,
        cityId: Long,
        partnerId: Long,
        iins: String?,
        initiative: String,
        binCampaignCallback: BinCampaignCallback<BinCampaign>
    ) {
        val binCampaignsRequest = BinCampaignsRequest(countryId, cityId, partnerId, iins, initiative)

        gryphonApi.getBinCampaigns(binCampaignsRequest, object : ApiResult<BinCampaignResponseGryphon> {
                override fun onError(message: String?) {
                    // A null error message reaches the caller as an empty string.
                    binCampaignCallback.onError(message ?: "")
                }

                override fun onSuccess(response: BinCampaignResponseGryphon?)
                {
                    // A null response yields a null list rather than an error.
                    binCampaignCallback.onSuccess(response?.binCampaignList)
                }
            })
    }
}
