package com.renretix.orderstatus.utils.enums

/**
 * The error and cancelled screens of the order status; [screenType] travels in the fragment arguments.
 */
enum class OrderStatusScreenType(val screenType: Int) {
    SCREEN_TYPE_NO_INTERNET_CONNECTION(1),
    SCREEN_TYPE_NO_ORDER_STATUS_SERVICE(2),
    CANCELED_ORDER_CONTROL(3),
    CANCELED_ORDER_VARIATION(4)
}
