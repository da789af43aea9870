package com.renretix.home.enums

/** Feature flags of the restaurants launcher; flagName is the key the flag service knows it by. */
enum class RestaurantLauncherFlags(val flagName: String) {
    PRODUCT_LIST("and-launcher-product-list"),
    REGISTER_NEW_PARTNER("and-launcher-register-new-partner"),
}
