package com.renretix.shopdetail.persuasion

/**
 * The rating a persuasion message is about.
 */
enum class PersuasionType {
    FOOD,
    SERVICE,
    SPEED
}
