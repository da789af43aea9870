package com.renretix.checkout.utils

/**
 * The web checkout's pages: the form (opened with the cart's id, the country and the user's token)
 * and the page shown once the order is placed.
 */
enum class CheckoutUrlEnum(val url: String) {
    CHECKOUT("https://www.renretix.com/checkout?"),
    CHECKOUT_ORDER_CREATED("/checkout/order-created")
}
