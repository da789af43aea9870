package com.renretix.orderstatus.utils.enums

/**
 * Codes of the first steps of an order: the order waits in the queue, then is pending.
 */
enum class OrderStepCode(val value: String) {
    QUEUED("QUEUED"),
    PENDING("PENDING")
}
