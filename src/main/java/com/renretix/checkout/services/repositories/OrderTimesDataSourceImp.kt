/*
 * Fetches delivery times for a vendor at a given latitude and longitude, and hands the result to
 * callbacks instead of returning it. The API interface is created once per instance from the given
 * client. Each request copies its vendor id, latitude and longitude into the getOrderTimes call.
 */
package com.renretix.checkout.services.repositories

import com.renretix.checkout.services.apiclient.OrderTimesApi
import com.renretix.checkout.services.dtos.DeliveryTimeRequest
import com.renretix.checkout.services.dtos.DeliveryTimeResult
import com.renretix.commons.util.functions.launchTask
import com.renretix.models.errors.ServiceError
import com.renretix.servicecore.internal.core.ApiClient

class OrderTimesDataSourceImp(apiClient: ApiClient) : OrderTimesDataSource {
    private val apiInterface: OrderTimesApi =
        apiClient.create(OrderTimesApi::class, OrderTimesApi::getOrderTimes)

    /**
     * When onError is null, failures are dropped; otherwise only the error's message is carried
     * into the ServiceError.
     */
    override fun getDeliveryTimeItems(
        request: DeliveryTimeRequest,
        onSuccess: (DeliveryTimeResult) -> Unit,
        onError: ((ServiceError) -> Unit)?
    ) {
        // The API call is awaited inside the launchTask block, and onSuccess receives the awaited
        // response; a failed call reaches onError.
        launchTask(onError = { onError?.invoke(ServiceError(message = it.message)) }) {
            apiInterface
                .getOrderTimes(
                    vendorId = request.vendorId,
                    lat = request.lat,
                    lng = request.lng
                )
                .await()
                .let { onSuccess.invoke(it) }
        }
    }
}
