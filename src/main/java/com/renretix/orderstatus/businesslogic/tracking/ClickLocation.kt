package com.renretix.orderstatus.businesslogic.tracking

/**
 * Where a modal was closed from; value is the text passed to the modal events.
 */
enum class ClickLocation(val value: String) {
    BUTTON("button"),
    OUTSIDE("outside")
}
