package com.renretix.orderstatus.utils.enums

/**
 * Where the order status screen was opened from.
 */
enum class OrderStatusOrigin(val origing: String) {
    PUSH("push"),
    SHOP_LIST("shop_list"),
    CONFIRMATION("order_confirmation"),
    LAUNCHER("launcher")
}
