/*
 * The states carrying nothing are objects, and those carrying an error screen type or the orders
 * to show are data classes. Because the class is sealed, an exhaustive when must handle all eight.
 */
package com.renretix.orderstatus.utils.helper

import com.renretix.orderstatus.services.dtos.Order
import com.renretix.orderstatus.utils.enums.OrderStatusScreenType

/**
 * What the order status screen and the orders carousel are told to show.
 */
sealed class OrderStatusViewState {
    object UpdateOrderStatus : OrderStatusViewState()
    object ClearFragments : OrderStatusViewState()
    object LoadOrderStatusForm : OrderStatusViewState()
    object LoadOrderStatusBottomSheet : OrderStatusViewState()
    data class LoadOrderStatusError(val orderStatusScreenType: OrderStatusScreenType) : OrderStatusViewState()
    data class LoadCurrentOrders(val orders: List<Order>) : OrderStatusViewState()
    object HandleOrderCarouselError : OrderStatusViewState()
    object ShowLoadingCardsOrderStatusView : OrderStatusViewState()
}
