package com.renretix.models.enums

/**
 * How the user's current point was chosen: the device location, a saved address, a typed street
 * or an area picked from the list. NONE until one is chosen.
 */
enum class SearchType {
    NONE,
    CURRENT_LOCATION,
    SAVED_ADDRESS,
    ENTERED_STREET,
    AREA
}
