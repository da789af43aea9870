package com.renretix.tracking.core

/**
 * Properties a module sets for later events of other modules (kept in the tracking database);
 * [property] is the key sent and stored.
 */
enum class ExternalProperty(val property: String) {
    CHANNEL("channel"),
    FEATURED_PRODUCT("featuredProduct")
}
