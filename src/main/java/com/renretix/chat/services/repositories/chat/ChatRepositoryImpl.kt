/*
 * Sends each order-status lookup to either the mock or the network data source, based on a flag
 * set through enableMockMode. The flag is read on every call, so a switch applies from the next
 * lookup on.
 */
package com.renretix.chat.services.repositories.chat

import com.renretix.chat.services.dtos.OrderResponse
import com.renretix.models.response.Response

class ChatRepositoryImpl(private val chatNetworkDataSource: ChatNetworkDataSource,
                         private val orderMockDataSource: OrderMockDataSource) : ChatRepository {

    /**
     * Starts false, so lookups use the network source until mock mode is turned on.
     */
    private var isMockMode = false

    override fun enableMockMode(enableMockMode: Boolean) {
        isMockMode = enableMockMode
    }

    override suspend fun getOrderStatus(orderId: Long): Response<OrderResponse> {
        return if(isMockMode) orderMockDataSource.getOrderStatus(orderId)
        else chatNetworkDataSource.getOrderStatus(orderId)
    }
}
