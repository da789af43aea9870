/*
 * What a DeepLink's type can name; a new or cleared DeepLink has a null type, not
 * DEEPLINK_DEFAULT.
 */
package com.renretix.models.models.deeplinks

/**
 * What a deep link opens.
 */
enum class DeepLinkType {
    DEEPLINK_DEFAULT,
    DEEPLINK_DEFERRED,
    DEEPLINK_FOOD,
    DEEPLINK_CATEGORY_FOOD,
    DEEPLINK_BASIC_RESULTS,
    DEEPLINK_FILTER_RESULTS,
    DEEPLINK_RESTAURANT_MENU,
    DEEPLINK_CHAIN,
    DEEPLINK_NEWS_FEED
}
