/*
 * Order status source; ChatNetworkDataSourceImpl turns failures into a failed Response instead of
 * throwing.
 */
package com.renretix.chat.services.repositories.chat

import com.renretix.chat.services.dtos.OrderResponse
import com.renretix.models.response.Response

interface ChatNetworkDataSource {
    suspend fun getOrderStatus(orderId: Long): Response<OrderResponse>
}
