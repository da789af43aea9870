/*
 * Fetches a user's payment instruments through a CerberusData service built by the ApiClient and
 * reports the outcome to a callback. getUserInstruments unpacks the request into seven arguments
 * and runs the call in a task launched with the MAIN dispatcher type. A local flag records whether
 * onError ran, so the completion handler calls onSuccess only after a call that did not fail.
 */
package com.renretix.payment.services.apiclient

import com.renretix.commons.util.functions.DispatcherType
import com.renretix.commons.util.functions.launchTask
import com.renretix.payment.services.dtos.InstrumentsRequest
import com.renretix.payment.services.dtos.InstrumentsResponse
import com.renretix.servicecore.internal.core.ApiClient

class CerberusApi(apiClient: ApiClient) {

    private val cerberusData: CerberusData = apiClient.create(CerberusData::class, CerberusData::getUserInstruments)

    fun getUserInstruments(instrumentsRequest: InstrumentsRequest, apiResult: ApiResult<InstrumentsResponse>) {

        // Set only inside block; if the service returns null, onSuccess receives null.
        var instrumentsResponse: InstrumentsResponse? = null
        // Shared between onError and the completion handler so that each request reports either
        // success or error.
        var requestFailed = false

        launchTask(
            dispatcherType = DispatcherType.MAIN,
            onError = {
                requestFailed = true
                apiResult.onError(it.message)
            },
            block = {
                instrumentsResponse = cerberusData.getUserInstruments(
                    instrumentsRequest.userId,
                    instrumentsRequest.country,
                    instrumentsRequest.amount,
                    instrumentsRequest.partnerId,
                    instrumentsRequest.cartId,
                    instrumentsRequest.application,
                    instrumentsRequest.applicationVersion
                )
            }
        ).invokeOnCompletion {
            // This runs whether doTask finished or threw, so it skips the success callback once
            // onError has been called.
            if (!requestFailed) {
                apiResult.onSuccess(instrumentsResponse)
            }
        }
    }
}
