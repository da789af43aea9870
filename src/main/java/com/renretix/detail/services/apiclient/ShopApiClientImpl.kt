/*
 * Fetches a shop either by id or by link through a ShopServices endpoint created from apiClient,
 * and returns the result wrapped in a Response. Both methods copy the request fields into call
 * arguments and create the service on each call. Any thrown error, including a missing body, goes
 * through serviceErrorManager and comes back as Response.Failed.
 */
package com.renretix.detail.services.apiclient

import com.renretix.detail.services.apiclient.interfaces.ShopServices
import com.renretix.detail.services.dto.RestaurantByIdRequest
import com.renretix.detail.services.dto.RestaurantByLinkRequest
import com.renretix.detail.services.dto.result.GetShopResult
import com.renretix.models.response.Response
import com.renretix.servicecore.apiclients.base.BaseApiClient
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.core.ApiClient

class ShopApiClientImpl(
    apiClient: ApiClient,
    apiManager: ApiManager,
    serviceErrorManager: ServiceErrorManager
) : BaseApiClient(
    apiClient,
    apiManager,
    serviceErrorManager
), ShopApiClient {

    override suspend fun getRestaurantById(request: RestaurantByIdRequest): Response<GetShopResult> {
        val id = request.id
        // When point is null, the argument becomes null instead of raising an error.
        val point = request.point?.queryParam
        val includePaymentMethods = request.includePaymentMethods
        val newVoucherVersion = request.newVoucherVersion
        return try {
            // The service is created again for every request, and the target method reference is
            // passed along with the interface class.
            val shopServices = apiClient.create(ShopServices::class, ShopServices::getRestaurantByIdAsync)
            val result = shopServices.getRestaurantByIdAsync(
                id,
                point,
                includePaymentMethods,
                newVoucherVersion
            )
            // A null body makes requireNotNull throw, and the catch below turns that into
            // Response.Failed, so Success never wraps null.
            Response.Success(requireNotNull(result))
        } catch (throwable: Throwable) {
            val error = serviceErrorManager.process(throwable)
            Response.Failed(error)
        }
    }

    override suspend fun getRestaurantByLink(request: RestaurantByLinkRequest): Response<GetShopResult> {
        val link = request.link
        val point = request.point?.queryParam
        val includePaymentMethods = request.includePaymentMethods
        return try {
            // Unlike the lookup by id, this call sends no newVoucherVersion argument.
            val shopServices = apiClient.create(ShopServices::class, ShopServices::getRestaurantByLinkAsync)
            val result = shopServices.getRestaurantByLinkAsync(
                link,
                point,
                includePaymentMethods
            )
            Response.Success(requireNotNull(result))
        } catch (throwable: Throwable) {
            val error = serviceErrorManager.process(throwable)
            Response.Failed(error)
        }
    }

}
