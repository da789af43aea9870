/*
 * Kinds of navigation section, each tagged with a fixed integer value.
 */
package com.renretix.shopdetail.navigationsection

enum class NavigationSectionType(val value: Int) {
    MENU_SECTION(1),
    SEARCH(2),
    POPULAR_DISHES(3),
    DISCOUNT_PRODUCTS(4)
}
