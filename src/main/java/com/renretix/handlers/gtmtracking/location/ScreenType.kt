package com.renretix.handlers.gtmtracking.location

/**
 * Screen types the tracking events carry.
 */
enum class ScreenType(val value: String) {
    HOME("home")
}
