/*
 * Flag identifiers, each carrying the string key stored in value.
 */
package com.renretix.location_flows.services.fwf

enum class LocationFwfFlags(val value: String) {
    AUTOCOMPLETE_FEATURE_FLAG("and-loc-autocomplete"),
    NEW_ADDRESS_FORM_NAVIGATION_FEATURE_FLAG("and-save-address-form"),
    ADDRESS_PERSISTENCE("loc-and-address-persistence"),
    LOCATION_FLOW_SUDAMERICA("loc-and-sudamerica"),
    LOCATION_FLOW_CENTROAMERICA("loc-and-centroamerica")
}
