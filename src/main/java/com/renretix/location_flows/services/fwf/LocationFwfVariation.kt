package com.renretix.location_flows.services.fwf

/**
 * Each value is the variation name the flag service answers for the location experiments.
 */
enum class LocationFwfVariation(val value: String) {
    CONTROL("Control"),
    VARIATION_V1("Variation1"),
    VARIATION_V2("Variation2")
}
