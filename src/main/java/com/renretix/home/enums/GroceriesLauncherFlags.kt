package com.renretix.home.enums

/** Feature flags of the groceries launcher; flagName is the key the flag service knows it by. */
enum class GroceriesLauncherFlags(val flagName: String) {
    LAUNCHER_HIDE_VERTICALS_BOTTOM_SHEET("and-launcher-hide-verticals-bottomsheet"),
}
