/*
 * Implements PickUpApiClient on top of BaseApiClient. Each call builds a PickUpService for one
 * endpoint through apiClient, sends Point values as their queryParam strings, and wraps the
 * returned body in Response.Success. Any Throwable raised while building the service or making the
 * request is passed to serviceErrorManager and returned as Response.Failed instead of being
 * rethrown. Neither method returns null, although both return types are nullable.
 */
package com.renretix.shoplist.services.client.impl

import com.renretix.models.response.Response
import com.renretix.models.shop.dto.Point
import com.renretix.servicecore.apiclients.base.BaseApiClient
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.core.ApiClient
import com.renretix.shoplist.services.client.PickUpApiClient
import com.renretix.shoplist.services.client.service.PickUpService
import com.renretix.shoplist.services.dtos.pickup.DistanceByPoint
import com.renretix.shoplist.services.dtos.pickup.PickupDistance

internal class PickUpApiClientImpl(
    apiClient: ApiClient,
    apiManager: ApiManager,
    serviceErrorManager: ServiceErrorManager
) : BaseApiClient(apiClient, apiManager, serviceErrorManager), PickUpApiClient {

    override suspend fun getDistanceByPoint(partnerId: Long, point: Point, partnerPoint: Point, businessType: String): Response<DistanceByPoint>? {
        return try {
            // The service is built inside the try block, so a failure to create it also ends in
            // Response.Failed.
            val service = apiClient.create(PickUpService::class, PickUpService::getDistanceByPoint)
            // Both points are sent as their
            // queryParam strings.
            val response = service.getDistanceByPoint(
                partnerId = partnerId,
                point = point.queryParam,
                partnerPoint = partnerPoint.queryParam,
                businessType = businessType
            )
            Response.Success(response)
        } catch (throwable: Throwable) {
            // process turns the raw throwable into the error value that Response.Failed carries.
            val pyaError = serviceErrorManager.process(throwable)
            Response.Failed(error = pyaError)
        }
    }

    /**
     * offset and max page through the partners sorted by distance, and a null max is passed to the
     * service unchanged.
     */
    override suspend fun getPartnerByDistance(
        countryId: Long,
        point: Point,
        businessType: String,
        offset: Int,
        max: Int?
    ): Response<PickupDistance>? {
        return try {
            val service = apiClient.create(PickUpService::class, PickUpService::getPartnersByDistances)
            val response = service.getPartnersByDistances(
                countryId = countryId,
                point = point.queryParam,
                businessType = businessType,
                offset = offset,
                max = max,
            )
            Response.Success(response)
        } catch (throwable: Throwable) {
            val pyaError = serviceErrorManager.process(throwable)
            Response.Failed(error = pyaError)
        }
    }
}
