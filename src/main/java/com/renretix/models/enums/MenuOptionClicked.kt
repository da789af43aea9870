package com.renretix.models.enums

import java.util.Locale

/**
 * The options of the home's side menu; [value] is the option as tracking reports it.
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
    REGISTER_NEW_PARTNER;

    val value: String
        get() = name.lowercase(Locale.ROOT)
}
