package com.renretix.home.enums

/** Verticals the home treats apart; the name is compared with a vertical's business type. */
enum class VerticalType {
    COURIER,
}
