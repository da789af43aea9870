/*
 * Fetches the status of orderId and passes the result to this view model's success or failure
 * handler.
 */
package com.renretix.orderstatus.businesslogic.viewmodels

private suspend fun OrderStatusViewModelImpl.updateOrderStatus() {
    orderRepository.getOrderStatus(
        orderId,
        onSuccess = { order -> handleOrderSuccess(order) },
        onError = { error -> handleOrderFailure(error) }
    )
}
