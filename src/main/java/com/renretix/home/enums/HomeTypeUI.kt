package com.renretix.home.enums

/** Which home the shop list is drawn for: the launcher, a vertical, a vertical alone, or none. */
enum class HomeTypeUI {
    LAUNCHER,
    VERTICAL,
    ONLY_VERTICAL,
    EMPTY,
}
