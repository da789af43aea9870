/*
 * Fetches the stamp cards: ApiClient builds the StampsServices call, and ApiManager.call receives
 * its Deferred together with the success and error callbacks the caller passed in.
 */
package com.renretix.stamps.services.apiclient

import com.renretix.models.errors.ServiceError
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.stamps.services.dtos.StampsListResponse

class StampsApiClient(
    private val apiClient: ApiClient,
    private val apiManager: ApiManager
) {
    fun getStamps(success: (StampsListResponse) -> Unit, error: (ServiceError) -> Unit) {
        val service = apiClient.create(StampsServices::class, StampsServices::getStamps)
        apiManager.call(deferred = service.getStamps(), onError = error, resultCallback = success)
    }
}
