package com.renretix.models.enums

/**
 * Why the user's addresses were opened: to pick one for checkout, for home, or just to see them.
 */
enum class UserAddressState {
    NONE,
    CHECKOUT,
    HOME
}
