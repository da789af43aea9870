package com.renretix.orderstatus.utils.enums

/**
 * Codes of the actions an order carries; an action is found by comparing its code with [value].
 */
enum class ActionCode(val value: String) {
    RIDER_REVIEW("RIDER_REVIEW"),
    FEEDBACK_SURVEY("FEEDBACK_SURVEY"),
    QR_PAY("QR_PAY"),
    CANCELLATION_BUTTON("CANCELLATION_BUTTON"),
    TRACKING_MAP("TRACKING_MAP"),
    RIDER_CHAT("RIDER_CHAT"),
    ORDER_DETAILS("ORDER_DETAILS")
}
