package com.renretix.tips.businesslogic.tracking

/**
 * The kind of tip chosen: one of the preset amounts or one typed by the user.
 */
enum class TipType(val value: String) {
    STANDARD("standard"),
    CUSTOM("custom")
}
