package com.renretix.detail.entities.tracking

/**
 * Which shop-status message was shown.
 */
enum class ShownMessageType {
    CLOSED_PROFILE,
    CLOSED_TODAY,
    FREE_DELIVERY_BASKET_SIZE,
    HIGH_DEMAND,
    MOMENTARILY_CLOSED,
    NO_IMMEDIATE_DELIVERY,
    NO_PREORDER_BUCKETS_AVAILABLE,
    OPENS_LATER,
    PREORDER;

    /** The name tracking reports, e.g. closed_today. */
    val value: String
        get() = name.lowercase()
}
