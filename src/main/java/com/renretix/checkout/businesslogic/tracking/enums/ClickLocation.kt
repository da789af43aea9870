package com.renretix.checkout.businesslogic.tracking.enums

/**
 * Where the user tapped to close a checkout modal, as tracked.
 */
enum class ClickLocation(val value: String) {
    BUTTON("button"),
    OUTSIDE("outside")
}
