package com.renretix.checkout.businesslogic.tracking.enums

/**
 * What the user did to close a checkout modal, as tracked.
 */
enum class Action(val value: String) {
    CANCEL("cancel"),
    CLOSE("close"),
    CONTINUE("continue"),
    SHOP_LIST("shop_list")
}
