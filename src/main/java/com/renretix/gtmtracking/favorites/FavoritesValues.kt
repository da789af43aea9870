package com.renretix.gtmtracking.favorites

/**
 * The properties of the favourites events: where the action happened, what it was, and how the
 * loaded favourite shops stand (open, closed now, closed today, delivering to the address).
 */
enum class FavoritesValues(val value: String) {
    ORIGIN("origin"),
    ACTION("action"),
    QUANTITY("quantity"),
    OPEN_QUANTITY("openQuantity"),
    CLOSED_NOW_QUANTITY("closedNowQuantity"),
    CLOSED_TODAY_QUANTITY("closedTodayQuantity"),
    DELIVER_TO_LOCATION_QUANTITY("deliverToLocationQuantity")
}
