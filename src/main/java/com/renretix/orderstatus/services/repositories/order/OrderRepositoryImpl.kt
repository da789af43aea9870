/*
 * Implements the order operations over the order-status API. Each method creates the API client
 * for the one method it needs, starts the request as a Deferred, and then either passes it to the
 * ApiManager with the caller's callbacks or awaits it directly. Unlike the in-progress repository,
 * current orders are passed on unfiltered and unconverted. No state is kept between calls beyond
 * the two injected collaborators.
 */
package com.renretix.orderstatus.services.repositories.order

import com.renretix.models.errors.ServiceError
import com.renretix.orderstatus.services.apiclient.OrderStatusApi
import com.renretix.orderstatus.services.dtos.Order
import com.renretix.orderstatus.services.dtos.OrderStatusResponse
import com.renretix.orderstatus.services.dtos.OrderTrackingResponse
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.internal.core.ApiClient
import kotlinx.coroutines.Deferred

class OrderRepositoryImpl(
    private val apiClient: ApiClient,
    private val apiManager: ApiManager
) : OrderRepository {

    override suspend fun getCurrentOrders(
        userId: Long?,
        onError: ((error: ServiceError) -> Unit)?,
        onSuccess: ((inProgressOrders: List<Order>) -> Unit)?
    ) {
        // A user id of 0 has no orders; a null id is still sent to the API
        if (userId == null || userId != 0L) {
            // apiClient.create gets both the interface and the single API method to be used; every
            // method below follows the same pattern.
            val currentOrdersAsync: Deferred<List<Order>> =
                apiClient.create(OrderStatusApi::class, OrderStatusApi::getCurrentOrdersAsync)
                    .getCurrentOrdersAsync(userId)
            // The list is forwarded exactly as received, completed orders included.
            apiManager.call(currentOrdersAsync, onError) { inProgressOrders ->
                onSuccess?.invoke(inProgressOrders)
            }
        } else {
            // onSuccess gets an empty list straight away and onError is never called.
            onSuccess?.invoke(emptyList())
        }
    }

    override suspend fun getOrderStatus(
        orderId: Long,
        onError: ((error: ServiceError) -> Unit)?,
        onSuccess: ((orderStatus: OrderStatusResponse) -> Unit)?
    ) {
        val orderStatusAsync: Deferred<OrderStatusResponse> =
            apiClient.create(OrderStatusApi::class, OrderStatusApi::getOrderStatusAsync)
                .getOrderStatusAsync(orderId)
        apiManager.call(orderStatusAsync, onError) { orderStatus ->
            onSuccess?.invoke(orderStatus)
        }
    }

    /**
     * No apiManager here: await() rethrows any failure of the request, so callers need their own
     * try/catch instead of an onError callback.
     */
    override suspend fun getOrderStatus(orderId: Long): OrderStatusResponse =
        apiClient.create(OrderStatusApi::class, OrderStatusApi::getOrderStatusAsync)
            .getOrderStatusAsync(orderId).await()

    override suspend fun getOrderTracking(
        orderId: Long,
        onError: ((error: ServiceError) -> Unit)?,
        onSuccess: ((orderTracking: OrderTrackingResponse) -> Unit)?
    ) {
        // Same flow as the callback form of getOrderStatus, but for tracking data; when onSuccess
        // is null the response is ignored.
        val orderTrackingAsync: Deferred<OrderTrackingResponse> =
            apiClient.create(OrderStatusApi::class, OrderStatusApi::getOrderTrackingAsync)
                .getOrderTrackingAsync(orderId)
        apiManager.call(orderTrackingAsync, onError) { orderTracking ->
            onSuccess?.invoke(orderTracking)
        }
    }
}
