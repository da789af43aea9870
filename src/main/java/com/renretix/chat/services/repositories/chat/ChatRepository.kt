package com.renretix.chat.services.repositories.chat

import com.renretix.chat.services.dtos.OrderResponse
import com.renretix.models.response.Response

/** The order a chat is about, from the service or, in mock mode, from the mock source. */
interface ChatRepository {
    fun enableMockMode(enableMockMode: Boolean)

    suspend fun getOrderStatus(orderId: Long): Response<OrderResponse>
}
