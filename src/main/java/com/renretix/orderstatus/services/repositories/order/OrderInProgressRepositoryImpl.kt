/*
 * Fetches a user's current orders from the order-status API and gives the caller only those still
 * in progress, each converted to an OrderInProgress. Results and failures reach the caller through
 * the callbacks passed in, by way of the ApiManager, not as a return value.
 */
package com.renretix.orderstatus.services.repositories.order

import com.renretix.models.errors.ServiceError
import com.renretix.models.models.orderstatus.OrderInProgress
import com.renretix.orderstatus.extensions.convertToOrderInProgress
import com.renretix.orderstatus.extensions.filterCompletedOrders
import com.renretix.orderstatus.services.apiclient.OrderStatusApi
import com.renretix.orderstatus.services.dtos.Order
import com.renretix.servicecore.apiclients.manager.ApiManager
import com.renretix.servicecore.internal.core.ApiClient
import kotlinx.coroutines.Deferred

class OrderInProgressRepositoryImpl(
    private val apiClient: ApiClient,
    private val apiManager: ApiManager
) : OrderInProgressRepository {

    override suspend fun getOrdersInProgress(
        userId: Long?,
        onError: ((ServiceError) -> Unit)?,
        onSuccess: ((List<OrderInProgress>) -> Unit)?
    ) {
        // A user id of 0 has no orders; a null id is still sent to the API
        if (userId == null || userId != 0L) {
            // The request is started as a Deferred and passed to apiManager.call together with
            // onError; this method never awaits it itself.
            val currentOrdersAsync: Deferred<List<Order>> =
                apiClient.create(OrderStatusApi::class, OrderStatusApi::getCurrentOrdersAsync)
                    .getCurrentOrdersAsync(userId)
            // Completed orders are dropped before conversion, so three current orders with one
            // completed reach onSuccess as a two-item list; if onSuccess is null the result is
            // discarded.
            apiManager.call(currentOrdersAsync, onError) { inProgressOrders ->
                onSuccess?.invoke(inProgressOrders.filterCompletedOrders().map { order ->
                    order.convertToOrderInProgress()
                })
            }
        } else {
            // No request is made on this path, and onError is never called.
            onSuccess?.invoke(emptyList())
        }
    }
}
