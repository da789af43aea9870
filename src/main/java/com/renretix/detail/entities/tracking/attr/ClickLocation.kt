package com.renretix.detail.entities.tracking.attr

/**
 * Where on a product cell the user tapped; value (also read as data) is the tracking value.
 */
enum class ClickLocation(val value: String) {
    BUTTON("button"),
    OUTSIDE("outside"),
    CARD("card"),
    ADD_BUTTON("add_button");

    val data: String
        get() = value
}
