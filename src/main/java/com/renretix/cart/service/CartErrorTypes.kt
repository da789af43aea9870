package com.renretix.cart.service

/**
 * Cart service errors the screens handle themselves; [code] is the error code the server sends
 * (the ConnectionError's errorCategory).
 */
enum class CartErrorTypes(val code: String) {
    RESTAURANT_CLOSED("RST_CLOSED"),
    ITEM_NOT_AVAILABLE("ITEM_NOT_AVAILABLE")
}
