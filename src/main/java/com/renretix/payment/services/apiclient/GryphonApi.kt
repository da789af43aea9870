package com.renretix.payment.services.apiclient

import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.payment.services.dtos.BinCampaignResponseGryphon
import com.renretix.payment.services.dtos.BinCampaignsRequest
import com.renretix.servicecore.internal.core.ApiClient

class GryphonApi(apiClient: ApiClient) {

    /**
     * One client bound to the getBinCampaigns endpoint, created once per GryphonApi and reused for
     * every request.
     */
    private val getBinCampaignList: GryphonData = apiClient.create(GryphonData::class, GryphonData::getBinCampaigns)

    fun getBinCampaigns(binCampaignsRequest: BinCampaignsRequest, apiResult: ApiResult<BinCampaignResponseGryphon>) {
        // Written by the executor and read in the completion handler, so the result can be handed
        // on after the task ends.
        var binCampaignResponse: BinCampaignResponseGryphon? = null

        launchTask(
            dispatcherType = DispatcherType.MAIN,
            onError = { apiResult.onError(it.message) },
            block = {
                binCampaignResponse = getBinCampaignList.getBinCampaigns(
                    initiative = binCampaignsRequest.initiative,
                    countryId = binCampaignsRequest.countryId,
                    cityId = binCampaignsRequest.cityId,
                    partnerId = binCampaignsRequest.partnerId,
                    iins = binCampaignsRequest.iins
                )
            }
        )
            .invokeOnCompletion {
                // Runs whenever the task ends, so onSuccess gets null if the call never assigned a
                // response.
                apiResult.onSuccess(binCampaignResponse)
            }
    }
}
