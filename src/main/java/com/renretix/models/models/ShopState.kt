package com.renretix.models.models

/**
 * The states a shop can be in; value is the state the backend sends.
 */
enum class ShopState(val value: String) {
    ON_LINE("ONLINE"),
    PENDING("PENDING"),
    CLOSED("CLOSED"),
    DELETED("DELETED")
}
