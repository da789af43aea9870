package com.renretix.models.enums

/**
 * Where the account or subscription screens were opened from.
 */
enum class Origin {
    MY_ACCOUNT,
    ACCOUNT,
    SUBSCRIPTION_LIST,
    SUBSCRIPTION_DEEPLINK
}
