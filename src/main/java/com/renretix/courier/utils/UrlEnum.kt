package com.renretix.courier.utils

/**
 * Paths of the courier web form: the form itself (its query follows), and the pages the form goes
 * to when the order is created or the user taps back.
 */
enum class UrlEnum(val url: String) {
    COURIER("/courier?"),
    ORDER_CREATED("/courier/order-created"),
    BACK_BUTTON("/courier/back")
}
