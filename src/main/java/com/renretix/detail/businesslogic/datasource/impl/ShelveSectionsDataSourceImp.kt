/*
 * Fetches a menu's shelve sections over the network. getShelveSections builds a
 * MenuSectionsServiceInterface client through ApiClient and asks it for the sections of the
 * request's menuId and shopId. It then passes that result to ApiManager.call together with both
 * callbacks.
 */
package com.renretix.detail.businesslogic.datasource.impl

import com.renretix.detail.businesslogic.datasource.ShelveSectionsDataSource
import com.renretix.detail.businesslogic.service.MenuSectionsServiceInterface
import com.renretix.detail.entities.network.request.GetShelveSectionsRequest
import com.renretix.detail.entities.network.response.GetSimpleSectionsResult
import com.renretix.models.errors.ServiceError
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.internal.core.ApiClient

internal class ShelveSectionsDataSourceImp(
    private val apiClient: ApiClient,
    private val apiManager: ApiManager
) : ShelveSectionsDataSource {

    override fun getShelveSections(
        request: GetShelveSectionsRequest,
        onSuccess: ((GetSimpleSectionsResult) -> Unit)?,
        onError: ((ServiceError) -> Unit)?
    ) {
        // A new service client is built on every request; none is kept between calls.
        val menuSectionsService = apiClient.create(
            MenuSectionsServiceInterface::class,
            MenuSectionsServiceInterface::getMenuSections
        )
        val serviceResult = menuSectionsService.getMenuSections(request.menuId, request.shopId)
        // Both callbacks may be null. If onSuccess is null, a successful result is dropped,
        // because the success lambda invokes it only through a safe call.
        apiManager.call(serviceResult, onError) { onSuccess?.invoke(it) }
    }
}
