package com.renretix.models.enums

/**
 * The kinds of swimlane; value is the swimlane type the backend sends.
 */
enum class SwimlaneViewModelType(val value: String) {
    PARTNERS("PARTNERS"),
    PRODUCTS("PRODUCTS"),
    ANY_PRODUCT("ANY_PRODUCT"),
    CATEGORIES("CATEGORIES"),
    REPEAT_ORDER("REPEAT_ORDER"),
    PRODUCTS_SHELVES("PRODUCTS_SHELVES"),
    LAST_PARTNERS("LAST_PARTNERS"),
    ORDER_STATUS("ORDER_STATUS")
}
