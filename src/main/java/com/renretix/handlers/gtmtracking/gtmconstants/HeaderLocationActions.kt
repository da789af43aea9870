package com.renretix.handlers.gtmtracking.gtmconstants

/**
 * The options of the home's location header.
 */
enum class HeaderLocationActions(val value: String) {
    CANCEL("cancel"),
    GPS("gps"),
    MANUAL_ADDRESS("manual_address")
}
