/*
 * Fetches a saved cart by guid through a SavedCartService built from the shared ApiClient, and
 * returns a Response instead of throwing. Success carries the SavedCartResult, and any Throwable
 * becomes a Failed response after ServiceErrorManager processes it.
 */
package com.renretix.cart.service.services.apiclient

import com.renretix.cart.service.repository.models.SavedCartResult
import com.renretix.cart.service.services.SavedCartService
import com.renretix.models.response.Response
import com.renretix.servicecore.apiclients.base.BaseApiClient
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.core.ApiClient

class SavedCartApiClientImpl(
    apiClient: ApiClient,
    apiManager: ApiManager,
    serviceErrorManager: ServiceErrorManager,
) : BaseApiClient(apiClient, apiManager, serviceErrorManager), SavedCartApiClient {

    override suspend fun getSavedCart(cartGuid: String): Response<SavedCartResult> {
        return try {
            // The service is built again on each call, and a failure while building it reaches the
            // same catch.
            val service = apiClient.create(
                SavedCartService::class,
                SavedCartService::getSavedCartService,
            )
            val result = service.getSavedCartService(cartGuid)
            Response.Success(result)
        } catch (throwable: Throwable) {
            Response.Failed(serviceErrorManager.process(throwable))
        }
    }
}
