package com.renretix.checkout.businesslogic.entities

/** The order the checkout placed: its id, whether it is the user's first, and whether the exit poll shows. */
data class OrderResponse(
    val orderId: Long,
    val isFirstOrder: Boolean,
    val hasPollToShow: Boolean,
)
