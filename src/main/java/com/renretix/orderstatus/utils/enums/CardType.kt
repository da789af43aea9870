package com.renretix.orderstatus.utils.enums

/**
 * View types of the cards in the orders carousel.
 */
enum class CardType(val type: Int) {
    ORDER_IN_PROGRESS(1),
    PENDING(2),
    CANCELED_ORDER(3),
    ORDER_REVIEW(4),
    RIDER_REVIEW(5)
}
