package com.renretix.handlers.gtmtracking.gtmconstants

/**
 * Whether the user added delivery notes or changed earlier ones.
 */
enum class DeliveryNotesState(val value: String) {
    ADD("add"),
    MODIFY("modify")
}
