package com.renretix.handlers.gtmtracking.location

/**
 * Screen names the tracking events carry.
 */
enum class ScreenName(val value: String) {
    FILTERS("filters"),
    SEARCH_BY_ADDRESS("search_by_address"),
    SHOP_LIST("shop_list")
}
