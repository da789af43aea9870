package com.renretix.home.enums

/** How a home section lays out its items; value is the name stored for it. */
enum class Layout(val value: String) {
    STANDARD("standard"),
    CAROUSEL("carousel"),
}
