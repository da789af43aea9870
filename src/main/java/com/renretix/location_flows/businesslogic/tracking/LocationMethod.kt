/*
 * Lists the ways a location can be picked, each with the string sent as the locationMethod
 * property of the submission-finished event.
 */
package com.renretix.location_flows.businesslogic.tracking

enum class LocationMethod(val value: String) {
    REVERSE_GEO_CODING("reverse_geocoding"),
    AUTOCOMPLETE("autocomplete"),
    MY_ADDRESSES("my_addresses"),
    RECENTLY_SEARCHED("recently_searched"),
}
