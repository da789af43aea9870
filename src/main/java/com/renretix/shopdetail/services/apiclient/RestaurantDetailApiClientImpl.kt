/*
 * Implements the menu request by building a service through the inherited apiClient and then
 * calling one of two endpoint methods, chosen by isNiles. Both branches forward the same
 * arguments, with a fixed 3 placed after shopId. Any Throwable from creating the service or from
 * the call is caught and passed to serviceErrorManager, so callers get a Response.Failed instead
 * of an exception.
 */
package com.renretix.shopdetail.services.apiclient

import com.renretix.models.response.Response
import com.renretix.models.results.GetMenuByRestaurantIDResult
import com.renretix.servicecore.apiclients.base.BaseApiClient
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.shopdetail.services.apiclient.interfaces.MenuByRestaurantIdService

class RestaurantDetailApiClientImpl(
    apiClient: ApiClient,
    apiManager: ApiManager,
    serviceErrorManager: ServiceErrorManager
) : BaseApiClient(apiClient, apiManager, serviceErrorManager), RestaurantDetailApiClient {

    override suspend fun getMenuByRestaurantId(
        shopId: Long?,
        removePromotions: Boolean,
        categoryId: Long?,
        searchValue: String?,
        isNiles: Boolean
    ): Response<out GetMenuByRestaurantIDResult?> =
        try {
            // create receives the method reference as well as the class, so the service is built
            // for the endpoint the call below uses. This test and the one on the result must stay
            // in step.
            val menuByRestaurantIdService = if (!isNiles) {
                apiClient.create(
                    MenuByRestaurantIdService::class,
                    MenuByRestaurantIdService::getMenuByRestaurantId,
                )
            } else {
                apiClient.create(
                    MenuByRestaurantIdService::class,
                    MenuByRestaurantIdService::getMenuByRestaurantIdNiles,
                )
            }
            val result = if (!isNiles) {
                menuByRestaurantIdService.getMenuByRestaurantId(
                    shopId,
                    3,
                    removePromotions,
                    categoryId,
                    searchValue
                )
            } else {
                menuByRestaurantIdService.getMenuByRestaurantIdNiles(
                    shopId,
                    3,
                    removePromotions,
                    categoryId,
                    searchValue
                )
            }
            // The result is wrapped as it is, and the nullable payload type lets a null body
            // become a Success.
            Response.Success(result)
        } catch (error: Throwable) {
            // Errors from building the service and from the request both end up here and are
            // turned into the Failed payload.
            Response.Failed(serviceErrorManager.process(error))
        }
}
