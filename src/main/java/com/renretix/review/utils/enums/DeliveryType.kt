package com.renretix.review.utils.enums

/**
 * Who delivered the rated order, as the order status service names it.
 */
enum class DeliveryType(val value: String) {
    OWN_DELIVERY("OWN_DELIVERY"),
    VENDOR_DELIVERY("VENDOR_DELIVERY")
}
