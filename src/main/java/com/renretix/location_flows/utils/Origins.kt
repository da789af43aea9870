package com.renretix.location_flows.utils

/**
 * Where the address search was started from; [value] is what tracking reports as the origin.
 */
enum class Origins(val value: String) {
    ON_BOARDING("onboarding"),
    HEADER("header")
}
