package com.renretix.models.enums

/**
 * The kind of home a shop list search was made for.
 */
enum class HomeType {
    LAUNCHER,
    SHOP_LIST
}
