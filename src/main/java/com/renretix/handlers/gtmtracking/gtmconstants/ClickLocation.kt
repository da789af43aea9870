package com.renretix.handlers.gtmtracking.gtmconstants

/**
 * Where on a modal the user clicked to close it.
 */
enum class ClickLocation(val value: String) {
    BUTTON("button")
}
