package com.renretix.handlers.gtmtracking.gtmconstants

/**
 * The kind of address form an address was submitted from.
 */
enum class FormType(val value: String) {
    NOT_SET("(not set)")
}
