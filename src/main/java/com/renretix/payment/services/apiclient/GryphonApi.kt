/*
 * Fetches BIN campaigns through a client that ApiClient builds for one endpoint, and reports the
 * outcome through the ApiResult callback instead of returning it. The call runs inside launchTask
 * on the MAIN dispatcher. An error sets the failed flag and goes to onError. The completion
 * handler then sends the saved response to onSuccess only when there was no failure and no
 * completion cause.
 */
package com.renretix.payment.services.apiclient

import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.payment.services.dtos.BinCampaignResponseGryphon
import com.renretix.payment.services.dtos.BinCampaignsRequest
import com.renretix.servicecore.internal.core.ApiClient

class GryphonApi(apiClient: ApiClient) {

    private val getBinCampaignList: GryphonData = apiClient.create(GryphonData::class, GryphonData::getBinCampaigns)

    fun getBinCampaigns(binCampaignsRequest: BinCampaignsRequest, apiResult: ApiResult<BinCampaignResponseGryphon>) {
        // These locals are captured and shared by the task block, the error handler and the
        // completion handler, which is how the result reaches the completion handler.
        var binCampaignResponse: BinCampaignResponseGryphon? = null
        var failed = false

        launchTask(
            dispatcherType = DispatcherType.MAIN,
            onError = {
                failed = true
                apiResult.onError(it.message)
            },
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
                // Runs whenever the task ends; onSuccess is only called when the task did not fail.
                if (it == null && !failed) {
                    // The response is passed on as a nullable value, so onSuccess must handle
                    // null.
                    apiResult.onSuccess(binCampaignResponse)
                }
            }
    }
}
