package com.renretix.checkout.view.helpers

/**
 * Why the checkout can't take the delivery time: the shop has no time to deliver at all, or the
 * chosen time is no longer available (another one must be chosen).
 */
enum class DeliveryTimeTypeError {
    NO_DELIVERY_TIME_AVAILABLE,
    NO_SELECTED_TIME_AVAILABLE,
}
