package com.renretix.checkout.businesslogic.tracking.enums

/**
 * Why an order (or its delivery time) could not go through, as tracked.
 */
enum class TransactionFailReason(val desc: String) {
    UNAVAILABLE_DELIVERY_TIME("unavailable_delivery_time")
}
