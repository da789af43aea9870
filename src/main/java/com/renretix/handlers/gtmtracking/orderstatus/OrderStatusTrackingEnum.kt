package com.renretix.handlers.gtmtracking.orderstatus

/**
 * Variable names of the order status tracking.
 */
enum class OrderStatusTrackingEnum(val value: String) {
    VAR_DELIVERY_PROVIDER("deliveryProvider"),
    VAR_ORDER_ID("orderId"),
    VAR_ORDER_IN_PROGRESS("orderInProgress")
}
