/*
 * Reads an order's status through ChatOrderApi, creating the service from the api client on each
 * call and wrapping the awaited body in Response.Success.
 */
package com.renretix.chat.services.repositories.chat

import com.renretix.chat.services.apiclient.ChatOrderApi
import com.renretix.chat.services.dtos.OrderResponse
import com.renretix.models.response.Response
import com.renretix.servicecore.erros.ServiceErrorManager
import com.renretix.servicecore.internal.core.ApiClient

/** A failed call comes back as [Response.Failed] with the error the service manager makes of it. */
class ChatNetworkDataSourceImpl(
    private val apiClient: ApiClient,
    private val serviceErrorManager: ServiceErrorManager
) : ChatNetworkDataSource {
    override suspend fun getOrderStatus(orderId: Long): Response<OrderResponse> =
        try {
            Response.Success(
                apiClient.create(ChatOrderApi::class, ChatOrderApi::getOrderStatusAsync)
                    .getOrderStatusAsync(orderId).await()
            )
        } catch (throwable: Throwable) {
            // Any Throwable from creating the service or awaiting the call ends here, so callers
            // always get a Response.
            Response.Failed(serviceErrorManager.process(throwable))
        }
}
