package com.renretix.models.enums

/**
 * How the location was obtained: from the device (geolocation) or entered by hand.
 */
enum class LocationMethod {
    GEO_LOCALIZATION,
    MANUAL
}
