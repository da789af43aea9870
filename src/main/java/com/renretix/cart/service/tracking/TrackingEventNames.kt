package com.renretix.cart.service.tracking

/** The names of the cart's tracking events, as they are sent. */
internal enum class TrackingEventNames(val value: String) {
    ADD_CART_CLICKED("add_cart.clicked"),
    CART_UPDATED("cart.updated"),
    TOAST_SHOWN("toast_shown"),
}
