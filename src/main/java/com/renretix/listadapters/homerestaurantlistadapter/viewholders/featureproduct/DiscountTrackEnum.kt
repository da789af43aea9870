package com.renretix.listadapters.homerestaurantlistadapter.viewholders.featureproduct

/**
 * How a featured product's discount is tracked: [disc] is the prefix put before its promotion
 * text (a percentage or free text), or the whole value when it has none.
 */
enum class DiscountTrackEnum(val disc: String) {
    PERCENT("percentage:"),
    FREE_TEXT("text:"),
    FALSE("false")
}
