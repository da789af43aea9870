package com.renretix.models.enums

/**
 * The screen the address map was opened from, for tracking.
 */
enum class MapTrackingOrigin {
    SEARCH,
    HEADER_LOCATION,
    ACCOUNT
}
