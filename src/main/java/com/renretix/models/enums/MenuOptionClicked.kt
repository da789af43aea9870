package com.renretix.models.enums

/**
 * The options of the home's side menu.
 */
enum class MenuOptionClicked {
    HOME,
    LOGIN,
    DATA,
    ADDRESS,
    ORDERS,
    FAVORITE,
    COUPONS,
    STAMPS,
    PLUS,
    NEW_FEED,
    HELP,
    REGISTER_NEW_PARTNER
}
