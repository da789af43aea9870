package com.renretix.orderstatus.utils.enums

/**
 * Feature flags of the order status: the flag key and the value used when the flag can't be read.
 */
enum class OrderStatusFlag(val value: String, val default: Boolean) {
    AB_CHAT_RIDER_USER("ab-chat-rider-user", false),
    AB_VENDOR_DELIVERY("ab-vendor-delivery", false),
    AND_FEEDBACK_WEB_REVIEW_VERTICAL("and-feedback-web-review-vertical", false),
    AND_FEEDBACK_WEB_REVIEW_RIDER("and-feedback-web-review-rider", false),
    AND_COURIER_SHARE_LOCATION("and-courier-share-location", false),
    AND_NEW_VERTICALS_REVIEW("and-new-verticals-review", false),
    AND_ERROR_CONNECTION("and-error-connection", true),
    AND_REDISE_OMAPA("and-redise-omapa", true),
    AND_ORDERSTATUS_MODULE("and-orderstatus-module", true),
    AND_FOOD_ORDER_STATUS_PICKUP_ORDER("and-food-order-status-pickup-order", false),
    CANCELLATION_SCREEN("cancellation-screen", false),
    HIDE_CALL_TO_VENDOR("hide-call-to-vendor", false)
}
