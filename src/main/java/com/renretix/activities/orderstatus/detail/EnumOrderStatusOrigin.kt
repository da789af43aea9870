package com.renretix.activities.orderstatus.detail

/**
 * Where the order status detail was opened from; the value travels to the detail screen as its
 * origin.
 */
enum class EnumOrderStatusOrigin(val value: String) {
    ORIGIN_ORDER_STATUS_CONFIRMATION("order_confirmation"),
    ORIGIN_ORDER_STATUS_PUSH("push")
}
