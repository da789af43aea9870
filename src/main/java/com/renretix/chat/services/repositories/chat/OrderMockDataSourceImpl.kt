package com.renretix.chat.services.repositories.chat

import com.renretix.chat.services.dtos.OrderResponse
import com.renretix.commons.properties.AppProperties
import com.renretix.models.errors.ServiceError
import com.renretix.models.response.Response

/**
 * The chat's mock mode, for the demo build only: the order asked for, known by its id alone, with
 * no call to the service. Other builds get a failure.
 */
class OrderMockDataSourceImpl(private val appProperties: AppProperties) : OrderMockDataSource {
    override suspend fun getOrderStatus(orderId: Long): Response<OrderResponse> =
        if (appProperties.isDemoFlavor) Response.Success(OrderResponse(id = orderId))
        else Response.Failed(ServiceError(message = "Mock orders are only for the demo build"))
}
