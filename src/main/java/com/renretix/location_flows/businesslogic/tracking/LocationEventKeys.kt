/*
 * Defines the property names attached to location-flow tracking events, each holding the key
 * string that is sent. LocationFlowsTrackingManagerImpl reads `value` from these constants when it
 * adds properties to the events it builds.
 */
package com.renretix.location_flows.businesslogic.tracking

enum class LocationEventKeys(val value: String) {
    KEY_MODAL_TYPE("modalType"),
    KEY_ACTION("action"),
    KEY_ORIGIN("origin"),
    KEY_CLICK_LOCATION("clickLocation"),
    KEY_LOCATION_OPTIONS("locationOptions"),
    KEY_PERMISSION("permission"),
    KEY_SEARCHED("searched"),
    KEY_USER_INPUT("userInput"),
    KEY_QUERY_RESULT_QUANTITY("queryResultQuantity"),
    /**
     * Its string is "resultsQuantity" (plural), while KEY_QUERY_RESULT_QUANTITY is
     * "queryResultQuantity"; the first goes on autocomplete-returned events and the second on
     * autocomplete-response events.
     */
    KEY_RESULT_QUANTITY("resultsQuantity"),
    KEY_HAS_GPS_ENABLED("gps"),
    KEY_LOCATION_METHOD("locationMethod"),
    KEY_PIN_CHANGES("pinChanges"),
    KEY_AUTOCOMPLETE_QUANTITY("autocompleteQuantity"),
    KEY_GEO_LAT_LONG("geoLatLng"),
    KEY_LOCATION_ADDRESS("locationAddress"),
    KEY_ADDRESS_OUTCOME("addressOutcome"),
    KEY_ERROR_CODE("errorCode"),
    KEY_HAS_SAVED_ADDRESS("hasSavedAddress"),
    KEY_HAS_RECENT_SEARCH("hasRecentSearch")
}
