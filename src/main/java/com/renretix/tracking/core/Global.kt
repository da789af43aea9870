/*
 * Lists the global tracking properties; no constant passes a second argument, so every one falls
 * back to NOT_SET until a value is set.
 */
package com.renretix.tracking.core

/**
 * Properties sent with every event; [value] is the key sent, [defaultValue] what is sent while
 * unset.
 */
enum class Global(val value: String, val defaultValue: String = "NOT_SET") {
    ADJUST_AD_GROUP("adjustAdGroup"),
    ADJUST_AD_ID("adjustAdId"),
    ADJUST_CAMPAIGN("adjustCampaign"),
    ADJUST_CREATIVE("adjustCreative"),
    ADJUST_LABEL("adjustLabel"),
    ADJUST_NETWORK("adjustNetwork"),
    ADJUST_TRACKER_TOKEN("adjustTrackerToken"),
    DEVICE_ID("deviceId"),
    DEVICE_ID_LEGACY("deviceIdLegacy"),
    LOCATION_ADDRESS("locationAddress"),
    LOCATION_CITY("locationCity"),
    LOCATION_COUNTRY("locationCountry"),
    /**
     * Here and for LOCATION_LONGITUDE the key sent differs from the constant name: locationLat and
     * locationLon.
     */
    LOCATION_LATITUDE("locationLat"),
    LOCATION_LONGITUDE("locationLon"),
    LOCATION_METHOD("locationMethod"),
    SCREEN_NAME("screenName"),
    SCREEN_TYPE("screenType"),
    USER_ID("userId"),
    USER_LOGGED_IN("userLoggedIn")
}
