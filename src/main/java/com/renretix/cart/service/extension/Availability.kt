package com.renretix.cart.service.extension

/** Whether a cart line's product can still be ordered, as the cart service names it. */
enum class Availability {
    YES,
    NO
}
