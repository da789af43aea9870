package com.renretix.models.enums

/**
 * Where the account or subscription screens were opened from.
 */
enum class Origin(val value: String) {
    MY_ACCOUNT("my_account"),
    ACCOUNT("account"),
    SUBSCRIPTION_LIST("subscription_list"),
    SUBSCRIPTION_DEEPLINK("subscription_deeplink")
}
