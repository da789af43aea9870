/*
 * Lists the location feature flags, each carrying the string key sent to the flag executor.
 */
package com.renretix.location_core.services.fwf

enum class LocationFwfFlags(val value: String) {
    LOCATION_FLOW_V1_V2_EXPERIMENT("and-location-flow-v1v2-experiment"),
    LOCATION_FLOW_V3_EXPERIMENT("and-location-flow-v3-experiment"),
    ADDRESS_PERSISTENCE("loc-and-address-persistence"),
}
