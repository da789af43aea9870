package com.renretix.orderstatus.utils.enums

/**
 * States of an order and of its steps, as the order status service names them.
 */
enum class OrderState(val value: String) {
    PENDING("PENDING"),
    IN_PROGRESS("IN_PROGRESS"),
    COMPLETED("COMPLETED"),
    ABORTED("ABORTED")
}
