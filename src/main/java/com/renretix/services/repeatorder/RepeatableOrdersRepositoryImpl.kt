/*
 * Loads repeatable orders near a latitude and longitude by suspending on an ApiClient-built
 * RepeatableOrdersApi, and returns only the order list from its response.
 */
package com.renretix.services.repeatorder

import com.renretix.models.models.shopping.RepeatOrderBasicInfo
import com.renretix.servicecore.internal.core.ApiClient

class RepeatableOrdersRepositoryImpl(apiClient: ApiClient) : RepeatableOrdersRepository {

    /**
     * Created once per repository instance and reused by every call.
     */
    private val repeatableOrdersApi: RepeatableOrdersApi =
        apiClient.create(RepeatableOrdersApi::class, RepeatableOrdersApi::getRepeatableOrders)

    override suspend fun getOrdersInProgress(latitude: String, longitude: String): List<RepeatOrderBasicInfo> {
        val result = repeatableOrdersApi.getRepeatableOrders(latitude, longitude)

        return result.repeatOrdersArray
    }
}
