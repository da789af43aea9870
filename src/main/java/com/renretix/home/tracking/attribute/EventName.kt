package com.renretix.home.tracking.attribute

/** The shop list's tracking events; nameOfEvent is the name they are sent under. */
enum class EventName(val nameOfEvent: String) {
    CATEGORY_CLICKED("category_clicked"),
    DARK_STORE_SHOWN("dark_store_shown"),
    SHOP_LIST_UPDATED("shop_list_updated"),
}
