package com.renretix.models.enums

/**
 * Where a shop's detail was opened from; value is what tracking reports.
 */
enum class ShopDetailEnumOrigin(val value: String) {
    SHOP_LIST("shop_list"),
    SWIMLANE("swimlane"),
    FEATURE_PRODUCT("feature_product"),
    MY_ACCOUNT("my_account"),
    MY_FAVORITE("my_favorite"),
    SUBSCRIPTION_PROGRAM("subscription_program")
}
