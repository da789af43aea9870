/*
 * Declares the order data operations: current orders for a user, one order's status, and its
 * tracking. Each has a callback form whose two callbacks default to null, so callers may leave
 * either out; getOrderStatus also has a suspending form that returns the response directly.
 */
package com.renretix.orderstatus.services.repositories.order

import com.renretix.models.errors.ServiceError
import com.renretix.orderstatus.services.dtos.Order
import com.renretix.orderstatus.services.dtos.OrderStatusResponse
import com.renretix.orderstatus.services.dtos.OrderTrackingResponse

interface OrderRepository {

    /**
     * userId is nullable; the shown implementations treat 0 as a user with no orders.
     */
    suspend fun getCurrentOrders(
        userId: Long?,
        onError: ((error: ServiceError) -> Unit)? = null,
        onSuccess: ((inProgressOrders: List<Order>) -> Unit)? = null
    )

    suspend fun getOrderStatus(
        orderId: Long,
        onError: ((error: ServiceError) -> Unit)? = null,
        onSuccess: ((orderStatus: OrderStatusResponse) -> Unit)? = null
    )

    /**
     * The order's status, or the call's failure thrown to the caller.
     */
    suspend fun getOrderStatus(orderId: Long): OrderStatusResponse

    suspend fun getOrderTracking(
        orderId: Long,
        onError: ((error: ServiceError) -> Unit)? = null,
        onSuccess: ((orderTracking: OrderTrackingResponse) -> Unit)? = null
    )
}
