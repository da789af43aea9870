package com.renretix.location_flows.view.uimodels.autocomplete

/**
 * The ways besides typing that the autocomplete screen offers to pick an address; tracked by name.
 */
enum class AutoCompleteAvailableOptions {
    CURRENT_LOCATION,
    SAVED_ADDRESSES,
    RECENTLY_SEARCHED
}
