package com.renretix.orderstatus.utils.enums

/**
 * Who takes the order to the user, as the order status service names it.
 */
enum class DeliveryType(val value: String) {
    OWN_DELIVERY("OWN_DELIVERY"),
    VENDOR_DELIVERY("VENDOR_DELIVERY"),
    PICKUP("PICKUP")
}
