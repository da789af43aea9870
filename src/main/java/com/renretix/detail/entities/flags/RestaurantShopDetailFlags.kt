package com.renretix.detail.entities.flags

/**
 * Feature flags of the restaurant shop detail; flagName is the key the flag service knows it by.
 */
enum class RestaurantShopDetailFlags(val flagName: String) {
    AND_FLAG_ONE_CLICK_TO_ADD("and-flag-one-click-to-add");
}
