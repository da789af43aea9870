package com.renretix.shoplist.businesslogic.entities.pickup

/** Whether a pick-up shop takes orders now; tag is the value sent with the tracking events. */
enum class ShopState(val tag: String) {
    OPEN("open"),
    CLOSED("closed"),
    OPEN_LATER("open_later"),
}
