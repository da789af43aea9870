package com.renretix.detail.entities.tracking

/**
 * Where a shop-status message was shown.
 */
enum class ShownMessageOrigin {
    CELL,
    HEADER,
    TOAST;

    /** The name tracking reports, e.g. header. */
    val value: String
        get() = name.lowercase()
}
