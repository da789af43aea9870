/*
 * Fetches a page of menu sections from the remote service and returns the outcome as a Response
 * instead of throwing. Each field of the request is passed to the service call as its own
 * argument. Any Throwable caught along the way is turned into a ServiceError by the shared error
 * manager and returned as Failed.
 */
package com.renretix.detail.views.sectiongrid.services

import com.renretix.models.errors.ServiceError
import com.renretix.models.response.Response
import com.renretix.servicecore.apiclients.base.BaseApiClient
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.core.ApiClient

internal class SectionsListApiClientImpl(
    apiClient: ApiClient,
    apiManager: ApiManager,
    serviceErrorManager: ServiceErrorManager
) : BaseApiClient(apiClient, apiManager, serviceErrorManager), SectionsListApiClient {

    override suspend fun getSections(request: SectionsListRequest): Response<SectionsListResult> = try {
        // A service instance is created on every call rather than kept in a field, so a failure
        // while creating it is caught below as well.
        val service: SectionsListService = apiClient.create(SectionsListService::class, SectionsListService::getSections)
        val result: SectionsListResult = service.getSections(
            menuId = request.menuId,
            partnerId = request.partnerId,
            offset = request.offset,
            max = request.max,
            maxProducts = request.maxProducts,
            branded = request.branded,
            excludeProducts = request.excludeProducts
        )
        Response.Success(result)
    } catch (e: Throwable) {
        // Every Throwable is caught here, whether from creating the service or from the call, and
        // becomes a Failed result.
        val error: ServiceError =
            serviceErrorManager.process(e)
        Response.Failed(error)
    }
}
