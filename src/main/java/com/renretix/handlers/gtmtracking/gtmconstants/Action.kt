package com.renretix.handlers.gtmtracking.gtmconstants

/**
 * The action a user took on a modal, as the modal events report it.
 */
enum class Action(val value: String) {
    ACCEPT("accept"),
    CANCEL("cancel")
}
